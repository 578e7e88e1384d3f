/*
 * A retailer location record read from JSON, skipping unknown keys. The annotations map snake_case
 * keys onto fields whose names differ, for example company_name onto businessName and address_1
 * onto addressLine1. The record always reports the RETAILER location type.
 */
package com.sybera.common.locations;

import internal.LocationDataType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerLocationData extends LocationData {

    @JsonProperty("address_1")
    public String addressLine1;

    @JsonProperty("address_2")
    public String addressLine2;

    @JsonProperty("zip_code")
    public String zipCode;

    @JsonProperty("company_name")
    public String businessName;

    @JsonProperty("city")
    public String city;

    @JsonProperty("phone_number")
    public String phoneNumber;

    @JsonProperty("contact_name")
    public String contactName;

    @Override
    public LocationDataType getLocationDataType() {
        return LocationDataType.RETAILER;
    }

}
