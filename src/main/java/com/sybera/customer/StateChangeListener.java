/*
 * For each PairModel event on the bus, logs a CUSTOMER_STATE_UPDATED analytics event through the
 * activity's event logger, with the activity as context. The event's metadata maps previous_state
 * and new_state to the string forms of the event's two states.
 */
package com.sybera.customer;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.PairModel;
import com.sybera.customer.logging.AnalyticsEvent;
import com.facebook.content.event.ContentEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs customer state changes to analytics.
 */
class StateChangeListener extends BusSubscriber {
    final MainActivity activity;

    StateChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class getEventClass() {
        return PairModel.class;
    }

    public void onCustomerStateChanged(PairModel pair) {
        Map properties = new HashMap();
        // Both states must be non-null; toString on a null state throws before anything is logged.
        properties.put("previous_state", pair.getPreviousState().toString());
        properties.put("new_state", pair.getNewState().toString());

        activity.eventLogger.createEventWithMetadata(activity, AnalyticsEvent.CUSTOMER_STATE_UPDATED.toString(), properties).log();
    }

    @Override
    public void onEvent(ContentEvent event) {
        onCustomerStateChanged((PairModel) event);
    }
}
