/*
 * Event-bus subscriber for LinkModel page-load events that looks for a locale in two places: the
 * locale query parameter of the options page, and a locale cookie. Both are passed to
 * LocaleManager, whose login check decides which of them takes effect.
 */
package com.sybera.customer;

import android.net.Uri;
import android.support.v4.util.Pair;

import com.sybera.common.PartnerUriUtil;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.LinkModel;
import com.facebook.content.event.ContentEvent;
import com.facebook.debug.log.AppLog;

class PageLoadListener extends BusSubscriber {
    final LocaleManager localeManager;

    PageLoadListener(LocaleManager localeManager) {
        this.localeManager = localeManager;
    }

    @Override
    public Class getEventClass() {
        return LinkModel.class;
    }

    public void onPageLoaded(LinkModel linkModel) {
        AppLog.debug(LocaleManager.LOG_TAG, "Page loaded, checking for locale changes");
        Uri uri = linkModel.getUri();
        String cookieString = linkModel.getCookies();

        // An exact path match. For example, /customer/options/?locale=fr_FR passes fr_FR, while a
        // missing parameter passes null, which updateLocale ignores.
        if ("/customer/options/".equals(uri.getPath())) {
            String locale = uri.getQueryParameter("locale");
            localeManager.updateLocale(locale);
        }

        // Checked on every page load after the options check, so an options page can trigger both
        // paths.
        Pair localeCookie = PartnerUriUtil.findCookieFor(cookieString, "locale");
        if (localeCookie != null) {
            String cookieLocale = (String) localeCookie.second;
            localeManager.syncLocaleWhenLoggedOut(cookieLocale);
        }
    }

    @Override
    public void onEvent(ContentEvent event) {
        onPageLoaded((LinkModel) event);
    }
}
