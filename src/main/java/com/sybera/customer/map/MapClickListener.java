/*
 * A tap on the map outside any marker clears the selection by passing null to the fragment's
 * selectMarker.
 */
package com.sybera.customer.map;

import com.facebook.android.maps.OnMapClickListener;
import com.facebook.android.maps.model.LatLng;

class MapClickListener implements OnMapClickListener {

    final CustomerMapFragment owner;

    MapClickListener(CustomerMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        this.owner.selectMarker(null);
    }

}
