/*
 * Bus subscriber tied to one LocaleAwareActivity; on a LocaleChangedEvent it runs the activity's
 * hook and then queues its recreation on the UI thread.
 */
package com.sybera.common;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events.locale.LocaleChangedEvent;

class LocaleChangedSubscriber extends BusSubscriber {
    final LocaleAwareActivity activity;

    LocaleChangedSubscriber(LocaleAwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class getEventClass() {
        return LocaleChangedEvent.class;
    }

    public void onEvent(LocaleChangedEvent event) {
        com.facebook.b.a.a_2.b(LocaleAwareActivity.TAG, "Handling locale changed event");
        this.activity.onLocaleChanged();
        this.activity.runOnUiThread(new RecreateActivityTask(this));
    }

    @Override
    public void onEvent(com.facebook.content.event.ContentEvent event) {
        // The cast assumes the bus delivers only the class that getEventClass returns; any other
        // event type throws ClassCastException.
        onEvent((LocaleChangedEvent) event);
    }
}
