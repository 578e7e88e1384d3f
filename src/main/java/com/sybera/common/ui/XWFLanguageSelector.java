/*
 * Builds the language picker. Every constructor calls setupLanguages, which injects LocaleManager
 * and then adds one LanguageItemView per available locale. A row is marked active when its
 * language matches the detected language. Each row gets a LanguageClickListener that reaches back
 * into this selector's localeManager to switch language. Injection has to come first because the
 * loop reads localeManager.
 */
package com.sybera.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.sybera.common.LocaleManager;
import com.facebook.build.InjectionMode;
import com.facebook.inject.Injector;
import com.facebook.inject.InjectorProvider;
import com.facebook.widget.ContainerLayout;

import java.util.Locale;
import java.util.Set;

public class XWFLanguageSelector extends ContainerLayout {

    /**
     * Package-private so LanguageClickListener can read it through the selector reference it
     * holds.
     */
    LocaleManager localeManager;

    public XWFLanguageSelector(final Context context) {
        super(context);
        setupLanguages();
    }

    public XWFLanguageSelector(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupLanguages();
    }

    public XWFLanguageSelector(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setupLanguages();
    }

    @SuppressLint("ConstructorMayLeakThis")
    private void setupLanguages() {
        injectDependencies(this.getContext(), this);

        for (Locale locale : (Set<Locale>) localeManager.getAvailableLocales()) {
            LanguageItemView langItemView = new LanguageItemView(this.getContext(), locale);
            // Only language codes are compared. If detectLanguage returns "en", both en_US and
            // en_GB rows show as active. detectLanguage is called again for every row.
            langItemView.setIsActive(locale.getLanguage().equals(localeManager.detectLanguage()));
            langItemView.setOnClickListener(new LanguageClickListener(this, locale));
            this.addView(langItemView);
        }
    }

    /**
     * Chooses by the build's static-injection flag: the field is filled either through
     * injectDependenciesFromBinder or by InjectorProvider.injectMembers.
     */
    private static final void injectDependencies(final Context context, final XWFLanguageSelector instance) {
        if (InjectionMode.useStaticInjection) {
            injectDependenciesFromBinder(InjectorProvider.get(context), instance);
        } else {
            InjectorProvider.injectMembers(XWFLanguageSelector.class, instance, context);
        }
    }

    public static final void injectDependenciesFromBinder(final Injector provider, final XWFLanguageSelector instance) {
        instance.localeManager = LocaleManager.getInstanceFromInjector(provider);
    }
}
