package com.sybera.customer;

import com.google.android.gms.common.api.Status;

class GoogleApiStatusRunnable implements Runnable {
    final GeofenceManager manager;
    final com.google.android.gms.common.api.v apiResult;

    GoogleApiStatusRunnable(GeofenceManager manager, com.google.android.gms.common.api.v status) {
        this.manager = manager;
        this.apiResult = status;
    }

    /**
     * Passes apiResult.a(), cast to Status, to onGeofencesRegistered; a result of another type
     * throws ClassCastException.
     */
    @Override
    public void run() {
        this.manager.onGeofencesRegistered((Status) apiResult.a());
    }
}
