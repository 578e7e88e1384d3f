/*
 * After every edit, writes straight into the activity's addPartnerButton field, so that field must
 * be set before the text can change.
 */
package com.sybera.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the partner screen's add button only while a partner name is typed.
 */
class ManualPartnerTextWatcher implements TextWatcher {
    final InternalPartnerSelectionActivity activity;

    ManualPartnerTextWatcher(InternalPartnerSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field disables the button; any character, even a single space, enables it.
        activity.addPartnerButton.setEnabled(s.length() > 0);
    }
}
