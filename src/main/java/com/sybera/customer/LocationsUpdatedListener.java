/*
 * Reacts to EmptyModel bus events by rebuilding the manager's geofences, but only while its
 * googleApiClient is connected. Otherwise the update is skipped and is not retried here.
 */
package com.sybera.customer;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.EmptyModel;

class LocationsUpdatedListener extends BusSubscriber {

    final GeofenceManager geofenceManager;

    LocationsUpdatedListener(GeofenceManager manager) {
        this.geofenceManager = manager;
    }

    @Override
    public Class getEventClass() {
        return EmptyModel.class;
    }

    public void onLocationsUpdated(EmptyModel model) {
        com.facebook.b.a.a_2.c(GeofenceManager.LOG_TAG, "Got fresh LocationsUpdatedEvent!");
        if (!geofenceManager.googleApiClient.isConnected()) {
            com.facebook.b.a.a_2.d(GeofenceManager.LOG_TAG, "Got fresh locations, but GoogleAPI isn't connected");
        } else {
            this.geofenceManager.setupGeofences();
        }
    }

    @Override
    public void onEvent(com.facebook.content.event.ContentEvent model) {
        // getEventClass names EmptyModel, and an event of any other type reaching this cast throws
        // ClassCastException.
        this.onLocationsUpdated((EmptyModel)model);
    }
}
