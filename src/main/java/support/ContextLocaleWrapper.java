/*
 * Returns the base context unchanged when its configuration already has the default locale;
 * otherwise it returns a configuration context built from a copy that has that locale.
 */
package support;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a screen the app's language (the default locale, which the language switcher sets) when
 * the context it is created with has another one.
 */
public final class ContextLocaleWrapper {
    private ContextLocaleWrapper() {
    }

    public static Context wrap(Context base) {
        Locale locale = Locale.getDefault();
        Configuration configuration = base.getResources().getConfiguration();
        // With equal locales no copy is made. With default fr-FR on an en-US configuration, a new
        // context comes back and its resources resolve French.
        if (locale.equals(configuration.locale)) {
            return base;
        }
        // The copy keeps every other setting of the base configuration; only the locale changes.
        Configuration localized = new Configuration(configuration);
        localized.setLocale(locale);
        return base.createConfigurationContext(localized);
    }
}
