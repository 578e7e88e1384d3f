/*
 * Static helpers for device location and stored venue data, built on LocationManager and
 * PrefsStore. saveLocation and loadLocationFromPrefs share one latitude/longitude JSON shape under
 * a caller-chosen key, and the venue loaders parse JSON lists kept under fixed preference keys.
 * prioritize cuts a venue list down to those nearest an origin. The loaders catch JSONException
 * and return null rather than throwing.
 */
package com.sybera.common.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import com.sybera.common.PrefsStore;
import com.facebook.b.a.a_2;
import com.facebook.common.stringformat.StringFormatUtil;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LocationUtils {

    private static final Class TAG = LocationUtils.class;

    /**
     * Builds the URI text by plain concatenation, so 37.5 and -122.1 give
     * google.navigation:q=37.5,-122.1. The new-task flag lets callers start it from a non-activity
     * Context.
     */
    public static Intent navigationIntent(double latitude, double longitude) {
        String urlPattern = "%s:q=%s";
        String schemeAndType = "google.navigation";
        String locationString = (latitude + "," + longitude);
        String url = StringFormatUtil.formatStrLocaleSafe(urlPattern, schemeAndType, locationString);
        return new Intent(android.content.Intent.ACTION_VIEW)
                .setData(Uri.parse(url))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @SuppressLint("LocationManagerUse")
    public static Location getLastKnownLocation(Context context) {
        // Prefers the GPS fix and asks the network provider only when GPS has none; returns null
        // when there is no LocationManager or neither provider has a fix.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (lm != null) {
            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }                
        }
        return location;
    }

    /**
     * Reverses saveLocation for the same key, restoring only latitude and longitude under the
     * provider name SharedPref. A null stored string, or JSON lacking either key, yields null.
     */
    public static Location loadLocationFromPrefs(Context context, String key) {
        Location location = null;
        String locJson = PrefsStore.getString(context, key);
        if (locJson == null) {
            a_2.b(TAG, "Shared pref location returned null");
        } else {
            try {
                JSONObject locObject = new JSONObject(locJson);
                location = new Location("SharedPref");
                location.setLatitude(locObject.getDouble("latitude"));
                location.setLongitude(locObject.getDouble("longitude"));
                a_2.b(TAG, "Got location from shared pref");
            } catch (JSONException e) {
                a_2.c(TAG, "Failed to deserialize location", e);
                location = null;
            }
        }
        return location;
    }

    /**
     * Returns the same list untouched when it is no longer than itemsToReturn; otherwise a new
     * list of the itemsToReturn nearest venues, in the queue's internal order rather than sorted
     * by distance. In that branch itemsToReturn must be at least 1, since PriorityQueue rejects a
     * smaller capacity.
     */
    public static List prioritize(List locations, double originLatitude, double originLongitude, int itemsToReturn) {
        a_2.b(TAG, "prioritizing %d locations", locations.size());
        if (locations.size() <= itemsToReturn) {
            a_2.b(TAG, "small enough %d locations", locations.size());
        } else {
            // enqueue all the locations, keeping only the itemsToReturn closest.
            Comparator comparator = new DistanceComparator(originLatitude, originLongitude);
            PriorityQueue<VenueLocation> pq = new PriorityQueue<VenueLocation>(itemsToReturn, comparator);
            for (VenueLocation l : (List<VenueLocation>) locations) {
                // With itemsToReturn 2 and distances 500, 100, 300: the first two fill the queue
                // with 500 at the head; 300 is closer than 500, so 500 is evicted, leaving 100 and
                // 300.
                if (pq.size() < itemsToReturn) {
                    pq.add(l);
                } else if (comparator.compare(pq.peek(), l) < 0) {  // l is closer than the head of the queue
                    pq.poll();  // remove the furthest
                    pq.add(l);
                }
            }
            locations = new ArrayList(pq);
            a_2.b(TAG, "Prioritized %d locations!", locations.size());
        }
        return locations;
    }

    /**
     * A null location writes nothing. org.json rejects NaN or infinite coordinates, and in that
     * case the method returns without writing.
     */
    public static void saveLocation(Context context, Location location, String key) {
        if (location != null) {
            JSONObject locObject = new JSONObject();
            try {
                locObject.put("latitude", location.getLatitude());
                locObject.put("longitude", location.getLongitude());
            } catch (JSONException e) {
                a_2.c(TAG, "Failed to serialize location", e);
                return;
            }
            a_2.b(TAG, "Saving location to shared pref");
            PrefsStore.putString(context, key, locObject.toString());
        }
    }

    @SuppressLint("LocationManagerUse")
    private static boolean isProviderEnabled(String providerName, Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            return lm.isProviderEnabled(providerName);
        } else {
            return false;
        }
    }

    /**
     * Returns null when hotspot_locations_json is missing or empty, or when HotspotLocationList
     * throws JSONException; the error is logged, not rethrown.
     */
    public static List loadHotspotLocations(Context context) {
        HotspotLocationList hotspotLocations = null;
        String json = PrefsStore.getString(context, "hotspot_locations_json");
        if (Strings.isNullOrEmpty(json)) {
            a_2.d(TAG, "hotspot locations not found, aborting.");
        } else {
            try {
                hotspotLocations = new HotspotLocationList(json);
            } catch (JSONException e) {
                a_2.c(TAG, e, "Error parsing json %s", json);
            }
        }
        return hotspotLocations;
    }

    /**
     * Same contract as loadHotspotLocations, reading retailer_locations_json into a
     * RetailerLocationList.
     */
    public static List loadRetailerLocations(Context context) {
        RetailerLocationList retailerLocations = null;
        String json = PrefsStore.getString(context, "retailer_locations_json");
        if (Strings.isNullOrEmpty(json)) {
            a_2.d(TAG, "retailer locations not found, aborting.");
        } else {
            try {
                retailerLocations = new RetailerLocationList(json);
            } catch (JSONException e) {
                a_2.c(TAG, e, "Error parsing json %s", json);
            }
        }
        return retailerLocations;
    }

    public static boolean isGpsEnabled(Context context) {
        return isProviderEnabled(LocationManager.GPS_PROVIDER, context);
    }

    public static boolean isNetworkEnabled(Context context) {
        return isProviderEnabled(LocationManager.NETWORK_PROVIDER, context);
    }
}
