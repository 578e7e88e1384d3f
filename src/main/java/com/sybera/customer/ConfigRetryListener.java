/*
 * Event-bus subscriber for PlaceholderModel events, which it logs as a fresh config. On each one
 * it asks CustomerLocationService to schedule itself again if enabled, with the activity as
 * context.
 */
package com.sybera.customer;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.PlaceholderModel;
import com.sybera.customer.service.CustomerLocationService;
import com.facebook.content.event.ContentEvent;
import com.facebook.debug.log.AppLog;

class ConfigRetryListener extends BusSubscriber {
    final MainActivity activity;

    ConfigRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class getEventClass() {
        // The bus routes events by this class, and that routing is what makes the cast in onEvent
        // valid.
        return PlaceholderModel.class;
    }

    public void onConfigRefreshed(PlaceholderModel placeholderModel) {
        AppLog.debug(MainActivity.TAG, "Fresh config, trying CustomerLocationService again");
        CustomerLocationService.scheduleIfEnabled(activity);
    }

    @Override
    public void onEvent(ContentEvent event) {
        onConfigRefreshed((PlaceholderModel) event);
    }
}
