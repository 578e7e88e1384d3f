/*
 * Retailer venue read from JSON; the base fields come from VenueLocation, and the contact and
 * address fields are optional.
 */
package com.sybera.common.location;

import org.json.JSONException;
import org.json.JSONObject;

public class RetailerLocation extends VenueLocation {
    public final String companyName;
    public final String contactName;
    public final String city;
    public final String zipCode;
    public final String address1;
    public final String address2;
    public final String phoneNumber;

    public RetailerLocation(JSONObject json) throws JSONException {
        super(json);
        // super must run first, since company_name falls back to the parsed name and address_1 to
        // the parsed address; the other keys default to an empty string when absent.
        this.companyName = json.optString("company_name", name);
        this.contactName = json.optString("contact_name");
        this.city = json.optString("city");
        this.zipCode = json.optString("zip_code");
        this.address1 = json.optString("address_1", address);
        this.address2 = json.optString("address_2");
        this.phoneNumber = json.optString("phone_number");
    }

    @Override
    public LocationType getType() {
        return LocationType.RETAILER;
    }
}
