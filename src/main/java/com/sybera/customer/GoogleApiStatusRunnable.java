package com.sybera.customer;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

class GoogleApiStatusRunnable implements Runnable {
    final GeofenceManager manager;
    final PendingResult apiResult;

    GoogleApiStatusRunnable(GeofenceManager manager, PendingResult status) {
        this.manager = manager;
        this.apiResult = status;
    }

    /**
     * Passes apiResult.await(), cast to Status, to onGeofencesRegistered; a result of another type
     * throws ClassCastException.
     */
    @Override
    public void run() {
        this.manager.onGeofencesRegistered((Status) apiResult.await());
    }
}
