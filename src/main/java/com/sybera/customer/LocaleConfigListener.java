/*
 * Event-bus subscriber for PlaceholderModel events, which it logs as a fresh config. On each one
 * it reapplies the locale stored in preferences through the shared common locale manager.
 */
package com.sybera.customer;

import com.sybera.common.PrefsStore;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.PlaceholderModel;
import com.facebook.content.event.ContentEvent;
import com.facebook.debug.log.AppLog;

class LocaleConfigListener extends BusSubscriber {
    final LocaleManager localeManager;

    LocaleConfigListener(LocaleManager localeManager) {
        this.localeManager = localeManager;
    }

    @Override
    public Class getEventClass() {
        return PlaceholderModel.class;
    }

    public void onLocaleConfigChanged(PlaceholderModel placeholderModel) {
        AppLog.debug(LocaleManager.LOG_TAG, "Fresh config, checking if locale changed");
        localeManager.commonLocaleManager.setLocale(PrefsStore.getString(localeManager.context, "locale"));
    }

    @Override
    public void onEvent(ContentEvent event) {
        onLocaleConfigChanged((PlaceholderModel) event);
    }
}
