/*
 * Handles a marker tap. It clears programmaticMove, animates the camera to the marker over 500 ms,
 * and selects the marker. It then logs a click event whose marker_id is the id of the venue that
 * markerHotspots maps the marker to.
 */
package com.sybera.customer.map;

import java.util.HashMap;

import com.sybera.common.location.VenueLocation;
import com.sybera.customer.logging.AnalyticsEvent;
import com.facebook.android.maps.CameraUpdateFactory;
import com.facebook.android.maps.OnMarkerClickListener;
import com.facebook.android.maps.model.Marker;

class MarkerClickListener implements OnMarkerClickListener {

    final CustomerMapFragment owner;

    MarkerClickListener(CustomerMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMarkerClick(Marker selectedMarker) {
        // Cleared before the animation so CameraMoveListener skips the first camera change this
        // tap causes and then sets the flag back.
        this.owner.programmaticMove = false;
        this.owner.facebookMap.animateCamera(CameraUpdateFactory.newLatLng(selectedMarker.getPosition()), 500, null);
        this.owner.selectMarker(selectedMarker);
        HashMap<String, String> metaData = new HashMap<String, String>();
        // The venue id is sent as decimal text, so an id of 42 is logged as marker_id "42".
        metaData.put("marker_id", Long.toString(((VenueLocation) this.owner.markerHotspots.get(selectedMarker)).id));
        this.owner.analyticsLogger.createEventWithMetadata(this.owner.getContext(), AnalyticsEvent.MAP_MARKER_CLICKED.toString(), metaData).log();
        return true;
    }

}
