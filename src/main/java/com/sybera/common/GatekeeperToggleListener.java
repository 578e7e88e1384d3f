/*
 * Click handler for one gatekeeper row. It reads the gatekeeper's current value, writes the
 * opposite, shows a toast naming the new value and refreshes the row summary.
 */
package com.sybera.common;

import android.preference.Preference;
import android.widget.Toast;

import com.facebook.common.stringformat.StringFormatUtil;

class GatekeeperToggleListener implements Preference.OnPreferenceClickListener {
    final DebugPreferenceFragment owner;
    final String gatekeeperName;

    GatekeeperToggleListener(DebugPreferenceFragment owner, String gatekeeperName) {
        this.owner = owner;
        this.gatekeeperName = gatekeeperName;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean currentVal = this.owner.gatekeepers.a(this.gatekeeperName).b(false);
        boolean newVal = !currentVal;
        this.owner.gatekeeperWriter.b().b(this.gatekeeperName, newVal).a(true);
        Toast.makeText(this.owner.getActivity(), StringFormatUtil.formatStrLocaleSafe("%1$s has been updated to %2$s", this.gatekeeperName, Boolean.toString(newVal)), Toast.LENGTH_SHORT).show();
        // Re-reads the value after the write, so the summary shows what was stored rather than the
        // locally computed flip.
        preference.setSummary(this.owner.gatekeepers.a(this.gatekeeperName).toString());
        // Returning false leaves the framework's default click handling in place. The summary is
        // already updated by this point.
        return false;
    }
}
