/*
 * Holds a latitude/longitude pair for JSON and converts it to and from Android Location objects.
 * Only the two coordinates survive either way, so accuracy, time and provider are dropped.
 */
package com.sybera.customer.models;

import shared.LocationReading;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class XWFLocationModel {
    /**
     * Each call builds a new Location named "LocationModel" that carries only the stored
     * coordinates.
     */
    public Location getLocation() {
        Location location = new Location("LocationModel");
        location.setLatitude(this.latitude);
        location.setLongitude(this.longitude);
        return location;
    }

    /**
     * The no-argument constructor lets Jackson create the object before setting the fields.
     */
    public XWFLocationModel() {
    }

    @JsonProperty("latitude")
    public double latitude;
    @JsonProperty("longitude")
    public double longitude;

    /**
     * Copies the coordinates out of the reading's wrapped Location.
     */
    public XWFLocationModel(LocationReading reading) {
        Location location = reading.location;
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    public XWFLocationModel(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }
}
