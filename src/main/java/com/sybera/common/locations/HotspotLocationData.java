/*
 * A hotspot location record that Jackson can read from JSON, skipping unknown keys; the is_fopi
 * key sets the flag that picks the reported location type. Both constructors leave isFopi false
 * until JSON or a caller sets it, so a record without is_fopi reports plain HOTSPOT.
 */
package com.sybera.common.locations;

import internal.FopiPredicate;
import internal.LocationDataType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Predicate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HotspotLocationData extends LocationData {

    @JsonProperty("is_fopi")
    public boolean isFopi;

    public HotspotLocationData(String sessionId, double longitude, double latitude, long time, String ssid) {
        super(sessionId, longitude, latitude, time, ssid);
        this.isFopi = false;
    }

    public HotspotLocationData() {
    }

    /**
     * Wraps the requested flag value in a new FopiPredicate on each call.
     */
    public static Predicate getFopiPredicate(final boolean fopi) {
        return new FopiPredicate(fopi);
    }

    @Override
    public LocationDataType getLocationDataType() {
        // The flag is read on each call, so changing isFopi later changes the reported type too.
        if (isFopi) {
            return LocationDataType.HOTSPOT_FOPI;
        }
        return LocationDataType.HOTSPOT;
    }
}
