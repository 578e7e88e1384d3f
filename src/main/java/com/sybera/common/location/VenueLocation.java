/*
 * Holds the fields shared by every parsed venue; subclasses add a LocationType through getType.
 */
package com.sybera.common.location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Superclass for locations parsed from JSON. Either a HotspotLocation or a RetailerLocation.
 */
public abstract class VenueLocation {
    public final String name;
    public final double latitude;
    public final double longitude;
    public final long id;
    public final String address;

    /**
     * All five keys are required: a missing or non-convertible name, latitude, longitude, id or
     * address throws JSONException, and no venue is built.
     */
    public VenueLocation(JSONObject json) throws JSONException {
        this.name = json.getString("name");
        this.latitude = json.getDouble("latitude");
        this.longitude = json.getDouble("longitude");
        this.id = json.getLong("id");
        this.address = json.getString("address");
    }

    public abstract LocationType getType();
}
