/*
 * Dialog button handler that builds a navigation intent from the venue's latitude and longitude
 * and passes it to u.d with the fragment's context. It then logs the directions-confirm analytics
 * event.
 */
package com.sybera.customer.map;

import android.content.DialogInterface;

import com.sybera.common.location.LocationUtils;
import com.sybera.common.location.VenueLocation;
import com.sybera.customer.logging.AnalyticsEvent;
import com.facebook.h.d.u;

class DirectionsConfirmListener implements DialogInterface.OnClickListener {

    final CustomerMapFragment owner;
    /**
     * The venue whose coordinates feed the navigation intent; they are read only when the button
     * is clicked.
     */
    final VenueLocation location;

    DirectionsConfirmListener(CustomerMapFragment owner, VenueLocation location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        u.d(LocationUtils.navigationIntent(this.location.latitude,
                this.location.longitude), this.owner.getContext());

        // Logging comes after the u.d call, so an exception thrown there skips the confirm event.
        this.owner.analyticsLogger.createEvent(this.owner.getContext(),
                AnalyticsEvent.MAP_GET_DIRECTIONS_DIALOG_CONFIRM.toString()).log();
    }

}
