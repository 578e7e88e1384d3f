/*
 * Forwards a tap on the hotspot pane's navigate view to the pane's click listener.
 */
package com.sybera.customer.map;

import android.view.View;

class HotspotNavigateClickListener implements View.OnClickListener {

    final HotspotInfoPane owner;

    HotspotNavigateClickListener(HotspotInfoPane owner) {
        this.owner = owner;
    }

    /**
     * A null clickListener on the pane makes this throw NullPointerException.
     */
    @Override
    public void onClick(View v) {
        // clickListener is read at click time, so a later setInfoPaneViewClickListeners call still
        // takes effect.
        this.owner.clickListener.onNavigateClick();
    }

}
