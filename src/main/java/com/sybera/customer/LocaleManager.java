/*
 * Keeps the app locale in step with the customer's session. start registers two bus listeners:
 * LocaleConfigListener reapplies the stored locale after each config event, and PageLoadListener
 * passes locales found on page loads to updateLocale or syncLocaleWhenLoggedOut. The
 * user_logged_in preference, maintained by CustomerWebViewClient, decides which of those two acts.
 * A locale chosen while logged in is stored and applied, while a cookie locale seen while logged
 * out is applied without being stored.
 */
package com.sybera.customer;

import android.content.Context;

import com.sybera.common.PrefsStore;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.facebook.binding.BindingLookup;
import com.facebook.debug.log.AppLog;
import com.facebook.inject.AndroidModule;
import com.facebook.inject.InjectorLike;
import com.facebook.inject.InjectorThreadStack;
import com.google.common.base.Strings;

import javax.inject.Singleton;

@Singleton
public class LocaleManager {
    final static Class LOG_TAG = LocaleManager.class;

    /**
     * Created lazily by getInstance; volatile for the unlocked null check.
     */
    private static volatile LocaleManager instance;
    final Context context;
    final com.sybera.common.LocaleManager commonLocaleManager;
    private BusSubscriber localeConfigListener;
    private BusSubscriber pageLoadListener;
    private final SessionlessEventBus eventBus;

    public static final LocaleManager getInstanceFromProvider(InjectorLike injector) {
        return (LocaleManager) BindingLookup.get(CustomerInjectionKeys.localeManagerKey, injector);
    }

    /**
     * Builds from the application injector. If enterScope returns null, nothing is created and the
     * current value, possibly null, is returned.
     */
    public static final LocaleManager getInstance(InjectorLike injector) {
        if (instance == null) {
            synchronized (LocaleManager.class) {
                InjectorThreadStack injectorThreadStack = InjectorThreadStack.enterScope(instance, injector);
                if (injectorThreadStack != null) {
                    try {
                        InjectorLike appInjector = injector.getApplicationInjector();
                        instance = new LocaleManager(appInjector);
                    } finally {
                        injectorThreadStack.exitScope();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Registers no listeners; start must be called before locale changes flow in.
     */
    public LocaleManager(InjectorLike injector) {
        this.commonLocaleManager = com.sybera.common.LocaleManager.getInstanceFromInjector(injector);
        this.context = AndroidModule.getContext(injector);
        this.eventBus = SessionlessEventBus.getCached(injector);
    }

    /**
     * Does nothing for a null or empty locale or when logged out; otherwise stores the locale
     * first and then applies it.
     */
    void updateLocale(String locale) {
        if (!Strings.isNullOrEmpty(locale) && PrefsStore.getBoolean(context, "user_logged_in")) {
            AppLog.debug(LOG_TAG, "Logged in and changed locale: %s", locale);
            PrefsStore.commitString(context, "locale", locale);
            commonLocaleManager.setLocale(locale);
        }
    }

    /**
     * The logged-out counterpart of updateLocale: it applies the cookie locale but leaves the
     * stored locale preference untouched.
     */
    void syncLocaleWhenLoggedOut(String locale) {
        if (!Strings.isNullOrEmpty(locale) && !PrefsStore.getBoolean(context, "user_logged_in")) {
            AppLog.debug(LOG_TAG, "Logged out with cookie: %s", locale);
            commonLocaleManager.setLocale(locale);
        }
    }

    private void registerConfigListener() {
        localeConfigListener = new LocaleConfigListener(this);
        eventBus.register(localeConfigListener);
    }

    private void registerPageListener() {
        pageLoadListener = new PageLoadListener(this);
        eventBus.register(pageLoadListener);
    }

    /**
     * Each call registers fresh listener instances. If the user is logged in at start, the stored
     * locale is applied at once.
     */
    public void start() {
        registerConfigListener();
        registerPageListener();

        if (PrefsStore.getBoolean(context, "user_logged_in")) {
            commonLocaleManager.setLocale(PrefsStore.getString(context, "locale"));
        }
    }
}
