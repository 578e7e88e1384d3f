/*
 * Forwards a tap on the retailer pane's navigate view to the clickListener of the pane it holds; a
 * null listener throws NullPointerException at click time.
 */
package com.sybera.customer.map;

import android.view.View;

class RetailerNavigateClickListener implements View.OnClickListener {
    RetailerNavigateClickListener(RetailerInfoPane retailerPane) {
        this.retailerPane = retailerPane;
    }

    public void onClick(View v) {
        // clickListener is read at click time, so a listener set after the pane is built is still
        // used.
        retailerPane.clickListener.onNavigateClick();
    }

    final RetailerInfoPane retailerPane;
}
