/*
 * Rebuilds the preference activity's options menu after any gatekeeper change, whichever flag
 * changed, so the menu is created again from current values.
 */
package com.sybera.customer;

import com.facebook.gk.store.GatekeeperChangeListener;
import com.facebook.gk.store.GatekeeperStore;

class GatekeeperListener extends GatekeeperChangeListener {
    final CustomerInternPreferenceActivity activity;

    GatekeeperListener(CustomerInternPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGatekeeperChanged(GatekeeperStore gatekeepers, int flag) {
        activity.invalidateOptionsMenu();
    }
}
