/*
 * Base for location entries whose public fields Jackson maps to the JSON keys named in the
 * annotations; each subclass reports which LocationDataType it is.
 */
package com.sybera.common.locations;

import internal.LocationDataType;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Fields common to the hotspot and retailer entries of the GraphQL location lists.
 */
public abstract class LocationData {

    @JsonProperty("session_id")
    public String sessionId;

    @JsonProperty("longitude")
    public double longitude;

    @JsonProperty("latitude")
    public double latitude;

    @JsonProperty("time")
    public long time;

    @JsonProperty("ssid")
    public String ssid;

    public LocationData(String sessionId, double longitude, double latitude, long time, String ssid) {
        this.sessionId = sessionId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;
        this.ssid = ssid;
    }

    /**
     * The no-argument constructor lets Jackson create an instance and then set the fields one by
     * one.
     */
    public LocationData() {
    }

    /**
     * Lets callers tell the kinds apart without checking the subclass.
     */
    public abstract LocationDataType getLocationDataType();
}
