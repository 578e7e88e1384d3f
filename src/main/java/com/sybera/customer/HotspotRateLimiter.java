/*
 * Limits how often hotspots are shown by keeping a last-shown time per hotspot id, mirrored as
 * JSON under storageKey in shared preferences. tryShowHotspot accepts only ids in the known list.
 * It refuses a hotspot when any hotspot closer than minDistanceMeters, the same one included, was
 * shown less than minIntervalMillis ago; otherwise it records the clock's current time and saves.
 * Distance is computed only between known hotspots, so recorded ids missing from the list never
 * block.
 */
package com.sybera.customer;

import android.content.Context;
import android.location.Location;

import com.sybera.common.PrefsStore;
import com.sybera.common.location.HotspotLocation;
import com.sybera.common.location.VenueLocation;
import com.facebook.common.time.Clock;
import com.facebook.debug.log.AppLog;
import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to help track which hotspots have been "shown" to the user recently.
 * Implements cool-off/interference periods around interesting locations, to avoid spam.
 *
 * If a nearby hotspot was shown within the interval, the hotspot is not shown again.
 * Last shown times are kept in Shared Prefs.
 */
public final class HotspotRateLimiter {
    private static final Class LOG_TAG = HotspotRateLimiter.class;

    private final Context context;
    private final String storageKey;
    private final long minIntervalMillis;
    private final Clock clock;
    private final long minDistanceMeters;

    // Last shown time per hotspot id.
    private final Map lastShownTimes;
    /**
     * Replaced as a whole by setHotspots; proximity checks and tryShowHotspot see only the ids in
     * this map.
     */
    private Map hotspotsById;

    public HotspotRateLimiter(Context context, String storageKey, long minIntervalMillis, Clock clock, List knownHotspots, long minDistanceMeters) {
        this.context = context;
        this.storageKey = storageKey;
        this.minIntervalMillis = minIntervalMillis;
        this.clock = clock;
        this.minDistanceMeters = minDistanceMeters;

        // The constructor reads preferences and rewrites them at once when the stored value is
        // empty or unreadable.
        setHotspots(knownHotspots);

        lastShownTimes = new HashMap();
        loadLastShown(this.context);

        AppLog.debug(LOG_TAG, "Setup with interval=%d dist=%d", Long.valueOf(minIntervalMillis), Long.valueOf(minDistanceMeters));
    }

    /**
     * Later duplicates of an id overwrite earlier ones. Recorded times are kept, so a new list
     * changes only which of them can block.
     */
    public void setHotspots(List hotspots) {
        hotspotsById = new HashMap(hotspots.size());
        for (Iterator it = hotspots.iterator(); it.hasNext(); ) {
            HotspotLocation hotspot = (HotspotLocation) it.next();
            hotspotsById.put(Long.valueOf(hotspot.id), hotspot);
        }
    }

    /**
     *
     * @param hotspotId to show
     * @return true if the hotspot is shown now, i.e. it is known and no nearby hotspot was shown recently.
     */
    public boolean tryShowHotspot(long hotspotId) {
        boolean shown = false;

        // Unknown ids are refused and are not recorded.
        if (hotspotsById.get(Long.valueOf(hotspotId)) == null) {
            AppLog.error(LOG_TAG, "Trying to show a hotspot that isnt known to rate limiter.");
            return shown;
        }

        if (!wasRecentlyShown(hotspotId)) {
            markShown(hotspotId);
            shown = true;
        }
        return shown;
    }

    /**
     * Scans every recorded time, not only this id's. For example, with a 1-hour interval and 500 m
     * distance, hotspot 7 shown 20 minutes ago and 300 m from hotspot 9 blocks 9; shown 90 minutes
     * ago, it does not. When minDistanceMeters is above 0, an id also blocks itself, because its
     * distance to itself is 0.
     */
    public boolean wasRecentlyShown(long hotspotId) {
        boolean shownRecently = false;
        long now = clock.now();
        for (Iterator it = lastShownTimes.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // A strict comparison: an entry exactly minIntervalMillis old no longer counts as
            // recent.
            if ((now - ((Long) entry.getValue()).longValue()) < minIntervalMillis &&
                    isNearby(hotspotId, ((Long) entry.getKey()).longValue())) {

                AppLog.debug(LOG_TAG, "Recently attempted %d at %d", entry.getKey(), entry.getValue());
                shownRecently = true;
                return shownRecently;
            }
        }

        AppLog.debug(LOG_TAG, "Didn't find nearby recent notif shows.");
        return shownRecently;
    }

    /**
     * Overwrites this id's time and saves the whole map on every call.
     */
    public void markShown(long hotspotId) {
        long now = clock.now();

        AppLog.debug(LOG_TAG, "Marking %d as now - %d", Long.valueOf(hotspotId), Long.valueOf(now));

        lastShownTimes.put(Long.valueOf(hotspotId), Long.valueOf(now));
        saveLastShown();
    }

    private boolean isNearby(long hotspotId, long compareId) {
        HotspotLocation a = (HotspotLocation) hotspotsById.get(Long.valueOf(hotspotId));
        HotspotLocation b = (HotspotLocation) hotspotsById.get(Long.valueOf(compareId));

        // If either id is unknown, such as a stored id that setHotspots dropped, the pair counts
        // as not nearby.
        if ((a == null) || (b == null)) {
            return false;
        }

        float dist = distanceMeters(a, b);
        // Hotspots exactly minDistanceMeters apart are not nearby.
        return dist < minDistanceMeters;
    }

    private static float distanceMeters(VenueLocation a, VenueLocation b) {
        float[] result = new float[1];
        // distanceBetween writes the distance in metres into result[0].
        Location.distanceBetween(b.latitude, b.longitude, a.latitude, a.longitude, result);

        float distance = result[0];
        AppLog.debug(LOG_TAG, "Calculation distance between points %f", Float.valueOf(distance));
        return distance;
    }

    /**
     * Writes each entry as an id-string key mapped to its millisecond time. A JSON error stops the
     * save, leaving the previously stored string in place.
     */
    private void saveLastShown() {
        AppLog.debug(LOG_TAG, "Writing last visited hotspots to shared pref %s", storageKey);

        JSONObject json = new JSONObject();
        for (Iterator it = lastShownTimes.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            try {
                String strKey = ((Long) entry.getKey()).toString();
                json.put(strKey, entry.getValue());
            } catch (JSONException e) {
                AppLog.info(LOG_TAG, e, "Error writing json!");
                return;
            }
        }

        PrefsStore.putString(context, storageKey, json.toString());
    }

    private void loadLastShown(Context context) {
        String entries = PrefsStore.getString(context, storageKey);
        // Missing or empty storage writes the current, still empty map back, as does the parse
        // failure below.
        if (Strings.isNullOrEmpty(entries)) {
            AppLog.warn(LOG_TAG, "Last seen hotspots not found, starting blank.");
            saveLastShown();
            return;
        }

        JSONObject json;
        try {
            json = new JSONObject(entries);
        } catch (JSONException e) {
            AppLog.info(LOG_TAG, e, "Failed to read last seen hotspots, starting blank.");
            saveLastShown();
            return;
        }

        String nextKey;
        // Each key is parsed as an id. A value that getLong cannot read is skipped with a debug
        // log, and the remaining keys still load.
        for (Iterator keys = json.keys(); keys.hasNext();) {
            nextKey = (String) keys.next();
            try {
                long hotspotId = Long.parseLong(nextKey);
                lastShownTimes.put(Long.valueOf(hotspotId), Long.valueOf(json.getLong(nextKey)));
            } catch (JSONException e) {
                AppLog.debug(LOG_TAG, e, "Failed parsing json for key %s, skipping", nextKey);
            }
        }
    }
}
