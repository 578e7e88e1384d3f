/*
 * Handles a click on a retailer pane's call button by calling onDismiss on that pane's
 * clickListener.
 */
package com.sybera.customer.map;

import android.view.View;

class CallClickListener implements View.OnClickListener {
    CallClickListener(RetailerInfoPane retailerPane) {
        this.retailerPane = retailerPane;
    }

    public void onClick(View v) {
        retailerPane.clickListener.onDismiss();
    }

    final RetailerInfoPane retailerPane;
}
