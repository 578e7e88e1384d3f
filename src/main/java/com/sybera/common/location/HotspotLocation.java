/*
 * Venue whose fields are all parsed by VenueLocation; it only adds the HOTSPOT type through
 * getType.
 */
package com.sybera.common.location;

import org.json.JSONException;
import org.json.JSONObject;

public class HotspotLocation extends VenueLocation {
    public HotspotLocation(JSONObject json) throws JSONException {
        super(json);
    }

    @Override
    public LocationType getType() {
        return LocationType.HOTSPOT;
    }
}
