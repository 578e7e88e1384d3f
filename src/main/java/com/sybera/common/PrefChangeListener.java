/*
 * Writes an edited string preference back to the store under its key and copies the new text into
 * the row's summary and default value.
 */
package com.sybera.common;

import android.preference.Preference;

class PrefChangeListener implements Preference.OnPreferenceChangeListener {
    final DebugPreferenceFragment owner;
    final String prefKey;

    PrefChangeListener(DebugPreferenceFragment owner, String prefKey) {
        this.owner = owner;
        this.prefKey = prefKey;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        com.facebook.b.a.a_2.b(DebugPreferenceFragment.LOG_TAG, "Setting sharedPref key: %s, val: %s", this.prefKey, newValue.toString());
        PrefsStore.commitString(this.owner.getActivity(), this.prefKey, newValue.toString());
        preference.setSummary(newValue.toString());
        preference.setDefaultValue(newValue.toString());
        // Returning false stops the preference framework from persisting the value itself. This
        // listener has already committed it and updated the row.
        return false;
    }
}
