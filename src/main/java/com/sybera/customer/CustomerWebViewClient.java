/*
 * Web view client that turns page traffic into stored session flags and broadcasts. A logout
 * request seen in shouldInterceptRequest only sets a preference flag; the next finished partner
 * page then broadcasts the logout, reads the session cookie, updates the login state and posts a
 * LinkModel to the event bus, where PageLoadListener picks up locale changes. Page start and
 * finish are also forwarded to the SMS PIN interceptor.
 */
package com.sybera.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sybera.common.AppDependencies;
import com.sybera.common.AppModule;
import com.sybera.common.ConfigFetcher;
import com.sybera.common.PartnerUriUtil;
import com.sybera.common.PartnerWebViewClient;
import com.sybera.common.PrefsStore;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.model.LinkModel;
import com.facebook.binding.BindingLookup;
import com.facebook.debug.log.AppLog;
import com.facebook.inject.InjectorLike;

public class CustomerWebViewClient extends PartnerWebViewClient {
    private static final Class LOG_TAG = CustomerWebViewClient.class;

    SmsPinInterceptor smsPinInterceptor;
    ConfigFetcher configFetcher;
    private final SessionlessEventBus eventBus;
    private final Context context;

    /**
     * Looks up the provider bound under webClientProviderKey, whose createCustomerClient builds
     * clients of this type.
     */
    public static final CustomerWebClientProvider getInstance(InjectorLike injector) {
        return (CustomerWebClientProvider) BindingLookup.get(CustomerInjectionKeys.webClientProviderKey, injector);
    }

    public CustomerWebViewClient(InjectorLike injector, AppDependencies deps, Activity context) {
        super(context, deps);
        this.smsPinInterceptor = SmsPinInterceptor.getFromProvider(injector);
        this.configFetcher = AppModule.getAppConfig(injector);

        this.eventBus = SessionlessEventBus.getCached(injector);

        this.context = context;
    }

    /**
     * Runs under this object's lock for every finished partner page, with the session cookie pair
     * or null. A pending logout flag is consumed and broadcast first. A null cookie then clears
     * the login flag and the stored session, customer id, bytes left and locale. A cookie seen
     * while the flag is false counts as a new login, so repeated page loads within one session
     * broadcast login only once.
     */
    private synchronized void handleLoginState(Pair cookieSession) {
        if (PrefsStore.getBoolean(context, "should_broadcast_customer_logout")) {
            AppLog.debug(LOG_TAG, "handleLoginAndLogoutIfNecessary - customer logged out");
            PrefsStore.putBoolean(context, "should_broadcast_customer_logout", false);
            broadcastLoggedOut();
        }

        if (cookieSession == null) {
            setLoggedIn(false);
            PrefsStore.remove(context, PrefsStore.KEY_SESSION_COOKIE);
            PrefsStore.remove(context, "customer_id");
            PrefsStore.remove(context, "bytes_left");
            PrefsStore.remove(context, "locale");
        } else if (!PrefsStore.getBoolean(context, "user_logged_in")) {
            AppLog.debug(LOG_TAG, "handleLoginAndLogoutIfNecessary - customer logged in");
            setLoggedIn(true);
            // The cookie's value, the pair's second element, is handed to the config refresh.
            configFetcher.refreshConfig((String) cookieSession.second, true);
            broadcastLoggedIn();
            smsPinInterceptor.clearPin();
        }
    }

    @Override
    protected boolean isHomePath(Uri uri) {
        // Both the configured root path and the captive portal path count as home.
        return settings.getRootPath().equals(uri.getPath()) || "/customer/captive_portal".equals(uri.getPath());
    }

    private void broadcastBalancePageViewed(String url) {
        // An exact path match, trailing slash included, so /customer/balance without the slash
        // sends no broadcast.
        if ("/customer/balance/".equals(Uri.parse(url).getPath())) {
            Intent balancePageViewed = new Intent("com.sybera.customer.CUSTOMER_VIEWED_BALANCE_PAGE");
            context.sendBroadcast(balancePageViewed);
        }
    }

    private void setLoggedIn(boolean loggedIn) {
        PrefsStore.putBoolean(context, "user_logged_in", loggedIn);
    }

    private void broadcastLoggedOut() {
        Intent loggedOut = new Intent("com.sybera.customer.CUSTOMER_LOGGED_OUT");
        context.sendBroadcast(loggedOut);
    }

    private void broadcastLoggedIn() {
        Intent loggedIn = new Intent("com.sybera.customer.CUSTOMER_LOGGED_IN");
        context.sendBroadcast(loggedIn);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        smsPinInterceptor.onPageFinished(view, url);

        AppLog.debug(LOG_TAG, "onPageFinished - handling %s", url);

        Uri loadedUri = Uri.parse(url);
        // Non-partner URIs are skipped entirely: no cookie check, no login change and no bus
        // event.
        if (PartnerUriUtil.isSybeRaUri(loadedUri)) {
            String cookieString = CookieManager.getInstance().getCookie(url);

            // findCookieFor returns null when xwf_c_s is absent, and handleLoginState treats that
            // null as logged out.
            Pair cookieSession = PartnerUriUtil.findCookieFor(cookieString, "xwf_c_s");
            AppLog.debug(LOG_TAG, "onPageFinished - customer session cookie present= %s", cookieSession != null);
            if (cookieSession != null) {
                handlePartnerUri(loadedUri, cookieSession);
            }

            // Runs even when the cookie is null, so a page load without a session clears the
            // stored customer data.
            handleLoginState(cookieSession);
            broadcastBalancePageViewed(url);

            // Posts the URI together with the raw cookie string, which PageLoadListener searches
            // for a locale cookie.
            eventBus.post(new LinkModel(loadedUri, cookieString));
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        smsPinInterceptor.onPageStarted(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Only marks the logout; the broadcast is sent by handleLoginState on the next finished
        // partner page. The request itself passes unchanged to the superclass.
        if ("/customer/logout/".equals(Uri.parse(url).getPath())) {
            AppLog.debug(LOG_TAG, "Detected logout in progress, marking for broadcasting");
            PrefsStore.putBoolean(context, "should_broadcast_customer_logout", true);
        }
        return super.shouldInterceptRequest(view, url);
    }
}
