/*
 * Stores the ready map in the fragment's facebookMap and then calls setupMap. Other listeners,
 * such as MarkerClickListener, read that field later.
 */
package com.sybera.customer.map;

import com.facebook.android.maps.MapView2;
import com.facebook.android.maps.OnMapReadyListener;

class MapReadyCallback implements OnMapReadyListener {

    final CustomerMapFragment owner;

    MapReadyCallback(CustomerMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMapReady(MapView2 map) {
        // Set before setupMap so the field already holds the map when setup runs.
        this.owner.facebookMap = map;
        this.owner.setupMap();
    }

}
