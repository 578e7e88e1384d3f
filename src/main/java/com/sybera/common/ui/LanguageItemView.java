/*
 * One row of the language list. It inflates the list-item layout into itself and labels it with
 * the locale's name. Its outline and text are white when active and use the disabled button color
 * otherwise.
 */
package com.sybera.common.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.R;

import java.util.Locale;

public class LanguageItemView extends LinearLayout {
    private TextView label;
    private GradientDrawable background;
    private Locale locale;

    public LanguageItemView(final Context context, final Locale locale) {
        super(context);
        this.locale = locale;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.language_list_item, this);
        label = (TextView) findViewById(R.id.language_list_item_text);
        // The cast requires the label's background in the layout to be a GradientDrawable, since
        // setIsActive restyles its stroke.
        background = (GradientDrawable) label.getBackground();

        // The name is written in its own language: a French locale shows "français" whatever the
        // device language is.
        label.setText(locale.getDisplayLanguage(locale));
    }

    public void setIsActive(final boolean isActive) {
        if (isActive) {
            background.setStroke(2, getResources().getColor(R.color.white));
            label.setTextColor(getResources().getColor(R.color.white));
        } else {
            background.setStroke(2, getResources().getColor(R.color.button_text_disabled));
            label.setTextColor(getResources().getColor(R.color.button_text_disabled));
        }
    }
}
