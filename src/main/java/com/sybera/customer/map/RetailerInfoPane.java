/*
 * Builds the info pane for one retailer. It injects an analytics logger, inflates the retailer
 * layout into itself, fills the name, contact and address labels from the RetailerLocation, and
 * attaches call and navigate listeners that hold this pane.
 */
package com.sybera.customer.map;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sybera.common.location.RetailerLocation;
import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.R;
import com.facebook.f.bc;
import com.facebook.f.bl;

public class RetailerInfoPane extends InfoPane {

    RetailerLocation retailer;

    private AnalyticsLogger analyticsLogger;

    public RetailerInfoPane(Context context, RetailerLocation retailer) {
        super(context);
        // Injection uses the view's own context once super has set it.
        injectMembers(getContext(), this);

        // Must be assigned before populateViews, which reads every label value from it.
        this.retailer = retailer;

        populateViews();
    }

    private static final void injectMembers(
            final Context context,
            final RetailerInfoPane pane) {
        // The static flag com.facebook.g.j.a chooses between injectFields and bc.a.
        if (com.facebook.g.j.a) {
            injectFields(bc.get(context), pane);
        } else {
            bc.a(RetailerInfoPane.class, pane, context);
        }
    }

    protected void populateViews() {
        // Inflates the layout with this pane as its parent, so the findViewById calls below search
        // the new children.
        inflate(getContext(), R.layout.map_retailer_info_pane, this);

        final TextView nameLabel = (TextView) findViewById(R.id.business_name);
        final TextView contactLabel = (TextView) findViewById(R.id.contact_name);
        final TextView addressLabel1 = (TextView) findViewById(R.id.address_line_1);
        final TextView addressLabel2 = (TextView) findViewById(R.id.address_line_2);
        final Button callButton = (Button) findViewById(R.id.call_button);
        final Button navigateButton = (Button) findViewById(R.id.navigate_button);

        // Hide the navigate button when directions are not available
        if (! canGetDirections()) {
          // Only the navigate button can be hidden; the call button always shows.
          navigateButton.setVisibility(View.GONE);
        }

        nameLabel.setText(retailer.companyName);
        contactLabel.setText(retailer.contactName);
        // Each label joins two fields with a space; a null field shows as the text "null" under
        // Java string concatenation.
        addressLabel1.setText(retailer.city + " " + retailer.zipCode);
        addressLabel2.setText(retailer.address1 + " " + retailer.address2);
        callButton.setOnClickListener(new CallClickListener(this));
        navigateButton.setOnClickListener(new RetailerNavigateClickListener(this));
    }

    public static final void injectFields(
            final bl injectorLike, final RetailerInfoPane pane) {
        pane.analyticsLogger = AnalyticsLogger.getInstance(injectorLike);
    }
}
