/*
 * Parses the text into RetailerLocation entries in array order; malformed JSON or a non-object
 * element throws JSONException out of the constructor.
 */
package com.sybera.common.location;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The stored retailer_locations_json text: a JSON array of retailer objects.
 */
public class RetailerLocationList extends ArrayList<RetailerLocation> {
    public RetailerLocationList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            add(new RetailerLocation(array.getJSONObject(i)));
        }
    }
}
