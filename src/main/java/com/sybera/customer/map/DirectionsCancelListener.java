/*
 * Dialog button handler that only logs the directions-dialog cancel analytics event through the
 * fragment's analyticsLogger. The dialog and the button index are not used.
 */
package com.sybera.customer.map;

import android.content.DialogInterface;

import com.sybera.customer.logging.AnalyticsEvent;

class DirectionsCancelListener implements DialogInterface.OnClickListener {

    final CustomerMapFragment owner;

    DirectionsCancelListener(CustomerMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.owner.analyticsLogger.createEvent(this.owner.getContext(),
                AnalyticsEvent.MAP_GET_DIRECTIONS_DIALOG_CANCEL.toString()).log();
    }

}
