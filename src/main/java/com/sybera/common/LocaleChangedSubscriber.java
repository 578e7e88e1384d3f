package com.sybera.common;

import com.sybera.common.events2.ConfigProvider;
import com.sybera.common.events.locale.DefaultConfig;

class LocaleChangedSubscriber extends ConfigProvider {
    final LocaleAwareActivity activity;

    LocaleChangedSubscriber(LocaleAwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class getEventType() {
        return DefaultConfig.class;
    }

    public void onEvent(DefaultConfig config) {
        com.facebook.b.a.a_2.b(LocaleAwareActivity.TAG, "Handling locale changed event");
        this.activity.onLocaleChanged();
        this.activity.runOnUiThread(new RecreateActivityTask(this));
    }

    @Override
    public void onEvent(com.facebook.content.a.a_2 event) {
        onEvent((DefaultConfig) event);
    }
}
