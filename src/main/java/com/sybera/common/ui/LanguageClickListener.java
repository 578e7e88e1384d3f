/*
 * Click handler for one language row: a tap tells the selector's locale manager to switch to this
 * locale's language code, such as "fr".
 */
package com.sybera.common.ui;

import android.view.View;

import java.util.Locale;

class LanguageClickListener implements View.OnClickListener {
    final XWFLanguageSelector selector;
    final Locale locale;

    LanguageClickListener(final XWFLanguageSelector selector, final Locale locale) {
        this.selector = selector;
        this.locale = locale;
    }

    @Override
    public void onClick(final View view) {
        selector.localeManager.setLocale(locale.getLanguage());
    }
}
