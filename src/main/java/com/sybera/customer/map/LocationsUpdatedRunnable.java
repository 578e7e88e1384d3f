/*
 * Runs on the UI thread after LocationsUpdatedSubscriber gets an event. It logs the event and
 * rebuilds the map markers through the fragment's setupMarkers.
 */
package com.sybera.customer.map;

import com.facebook.debug.log.AppLog;

class LocationsUpdatedRunnable implements Runnable {

    final LocationsUpdatedSubscriber owner;

    LocationsUpdatedRunnable(LocationsUpdatedSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppLog.info(CustomerMapFragment.TAG, "handling LocationsUpdatedEvent");
        this.owner.owner.setupMarkers();
    }

}
