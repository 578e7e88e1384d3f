/*
 * Holds the app's current locale string in a process-wide singleton, seeded from the locale
 * provider's language at construction. setLocale compares only the language parts of the old and
 * new values. On a real change it stores the new string, hands its language to the persister and
 * posts a LocaleChangedEvent. reloadLocale sends the stored language to the persister again
 * without posting any event. The mutating and reading methods are synchronized on the instance, so
 * they see a single currentLocale.
 */
package com.sybera.common;

import android.os.Build;

import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.g.f;
import com.facebook.u.a.c;
import com.google.common.base.Strings;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class LocaleManager {
    /**
     * Declared volatile so that a thread passing the unlocked null check sees a fully built
     * instance.
     */
    private static volatile LocaleManager instance;
    private static final Class TAG = LocaleManager.class;
    private final com.sybera.common.events2.SessionlessEventBus eventBus;
    private final c languagePersister;
    private final com.facebook.common.locale.LocaleProvider localeProvider;
    private String currentLocale;

    public LocaleManager(bl injector) {
        this.eventBus = com.sybera.common.events2.SessionlessEventBus.getCached(injector);
        this.languagePersister = c.b(injector);
        this.localeProvider = com.facebook.common.locale.LocaleProvider.getInstance(injector);
        this.currentLocale = detectLanguage();
    }

    /**
     * Double-checked creation under the class lock. The instance is built only when bx.a returns
     * non-null, and that object's a() runs in finally even if the constructor throws.
     */
    public static final LocaleManager getInstance(bl injector) {
        if (instance == null) {
            synchronized (LocaleManager.class) {
                bx scope = bx.a(instance, injector);
                if (scope != null) {
                    try {
                        instance = new LocaleManager(injector.d());
                    } finally {
                        scope.a();
                    }
                }
            }
        }
        return instance;
    }

    public static final LocaleManager getInstanceFromInjector(bl injector) {
        return (LocaleManager) f.a(InjectionKeys.localeManagerKey, injector);
    }

    public String detectLanguage() {
        return this.localeProvider.getCurrentLocale().getLanguage();
    }

    public synchronized void setLocale(String newLocale) {
        if (Strings.isNullOrEmpty(newLocale)) {
            com.facebook.b.a.a_2.b(TAG, "Attempted locale change with empty/null locale");
        } else if (Build.VERSION.SDK_INT < 11) {
            com.facebook.b.a.a_2.b(TAG, "Locale change not supported by this version");
        } else {
            String newLanguage = new Locale(newLocale).getLanguage();
            // Locale lowercases language codes. For example, current en and new EN both yield en,
            // so nothing is stored and no event fires.
            if (!new Locale(this.currentLocale).getLanguage().equals(newLanguage)) {
                com.facebook.b.a.a_2.b(TAG, "Changing locale from %s to %s", this.currentLocale, newLocale);
                this.currentLocale = newLocale;
                // The persister receives only the language, while currentLocale keeps the string
                // exactly as the caller passed it.
                this.languagePersister.a(newLanguage);
                this.eventBus.post(new com.sybera.common.events.locale.LocaleChangedEvent());
            }
        }
    }

    public synchronized void reloadLocale() {
        this.languagePersister.a(new Locale(this.currentLocale).getLanguage());
    }

    public synchronized String getLocale() {
        return this.currentLocale;
    }

    public Set getAvailableLocales() {
        Set locales = new HashSet();
        Iterator it = this.localeProvider.getSupportedLocales().iterator();
        while (it.hasNext()) {
            // Keep only the language part of tags like "en_US"
            locales.add(new Locale(((String) it.next()).split("_")[0]));
        }
        return locales;
    }
}
