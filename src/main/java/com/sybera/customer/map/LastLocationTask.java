/*
 * Fetches the user's location from customerApi on a worker thread and falls back to the location
 * saved in prefs under last_user_location. Back on the UI thread, a non-null result goes to the
 * fragment's updateUserLocation with false as the second argument.
 */
package com.sybera.customer.map;

import android.location.Location;
import android.os.AsyncTask;

import com.sybera.common.location.LocationUtils;
import com.facebook.debug.log.AppLog;

class LastLocationTask extends AsyncTask<Void, Void, Location> {

    final CustomerMapFragment owner;

    LastLocationTask(CustomerMapFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Location doInBackground(Void... params) {
        Location loc = this.owner.customerApi.getCurrentLocation();
        if (loc == null) {
            AppLog.warn(CustomerMapFragment.TAG, "Server location returned null, falling back to last saved location");
            // If this fallback is also null, the null is returned and onPostExecute skips the
            // update.
            loc = LocationUtils.loadLocationFromPrefs(this.owner.getContext(), "last_user_location");
        }
        return loc;
    }

    @Override
    protected void onPostExecute(Location fallbackLoc) {
        // A null result leaves the fragment's user location untouched; only a warning is logged.
        if (fallbackLoc == null) {
            AppLog.warn(CustomerMapFragment.TAG, "onPostExecute, got null, not updating user location");
        } else {
            AppLog.debug("Got fallback location: ", fallbackLoc.toString());
            this.owner.updateUserLocation(fallbackLoc, false);
        }
    }

}
