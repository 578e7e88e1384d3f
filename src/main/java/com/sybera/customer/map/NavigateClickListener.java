package com.sybera.customer.map;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {

    final HotspotInfoPane owner;

    NavigateClickListener(HotspotInfoPane owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // clickListener is read at click time, so a later setInfoPaneViewClickListeners call still
        // takes effect.
        this.owner.clickListener.onNavigateClick();
    }

}
