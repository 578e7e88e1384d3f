/*
 * Bus subscriber for EmptyModel events. It ignores the event's contents and posts a
 * LocationsUpdatedRunnable to the activity's UI thread, so marker setup runs there and not on the
 * delivering thread.
 */
package com.sybera.customer.map;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.EmptyModel;
import com.facebook.content.event.ContentEvent;

class LocationsUpdatedSubscriber extends BusSubscriber {

    final CustomerMapFragment owner;

    LocationsUpdatedSubscriber(CustomerMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public Class<EmptyModel> getEventClass() {
        return EmptyModel.class;
    }

    public void onLocationsUpdated(EmptyModel event) {
        this.owner.getActivity().runOnUiThread(new LocationsUpdatedRunnable(this));
    }

    @Override
    public void onEvent(ContentEvent event) {
        // The cast matches getEventClass; an event that is not an EmptyModel throws
        // ClassCastException.
        this.onLocationsUpdated((EmptyModel) event);
    }

}
