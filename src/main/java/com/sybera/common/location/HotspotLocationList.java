/*
 * Parses the text into HotspotLocation entries in array order; malformed JSON or a non-object
 * element throws JSONException out of the constructor.
 */
package com.sybera.common.location;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The stored hotspot_locations_json text: a JSON array of hotspot objects.
 */
public class HotspotLocationList extends ArrayList<HotspotLocation> {
    public HotspotLocationList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            add(new HotspotLocation(array.getJSONObject(i)));
        }
    }
}
