/*
 * Receives PairModel events from the bus and posts each one to the UI thread of the owning
 * fragment's activity, where a CustomerStateUpdater puts the event's new state into the banner
 * view.
 */
package com.sybera.customer.map;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.PairModel;
import com.facebook.content.event.ContentEvent;

class CustomerStateSubscriber extends BusSubscriber {

    final CustomerMapFragment owner;

    CustomerStateSubscriber(CustomerMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public Class<PairModel> getEventClass() {
        return PairModel.class;
    }

    public void onCustomerStateEvent(PairModel event) {
        this.owner.getActivity().runOnUiThread(new CustomerStateUpdater(this, event));
    }

    @Override
    public void onEvent(ContentEvent event) {
        // The cast assumes a PairModel, matching getEventClass; any other ContentEvent type throws
        // ClassCastException here.
        this.onCustomerStateEvent((PairModel) event);
    }

}
