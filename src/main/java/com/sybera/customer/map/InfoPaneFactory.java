/*
 * Picks the info pane subclass from the venue's type and casts the venue to the matching location
 * class, so the declared type and the runtime class must agree or the cast throws.
 */
package com.sybera.customer.map;

import android.content.Context;

import com.sybera.common.location.HotspotLocation;
import com.sybera.common.location.RetailerLocation;
import com.sybera.common.location.VenueLocation;

public class InfoPaneFactory {

    public static InfoPane createInfoPane(Context context, VenueLocation venue) {
        InfoPane infoPane;

        // venue must not be null, because getType is called on it without a check. A HOTSPOT venue
        // gives a HotspotInfoPane and a RETAILER venue gives a RetailerInfoPane.
        switch (venue.getType()) {
            case HOTSPOT:
            infoPane = new HotspotInfoPane(context, (HotspotLocation) venue);
                break;
            case RETAILER:
                infoPane = new RetailerInfoPane(context, (RetailerLocation) venue);
                break;
            default:
                // Any other type fails here instead of returning a null pane.
                throw new IllegalArgumentException("This location data type is not handled.");
        }

        return infoPane;
    }
}
