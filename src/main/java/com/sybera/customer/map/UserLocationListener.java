/*
 * Forwards each location update from the map to the fragment's updateUserLocation with true as the
 * second argument. LastLocationTask passes false for its fallback result.
 */
package com.sybera.customer.map;

import android.location.Location;

import com.facebook.android.maps.OnLocationChangedListener;

class UserLocationListener implements OnLocationChangedListener {

    final CustomerMapFragment owner;

    UserLocationListener(CustomerMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.owner.updateUserLocation(location, true);
    }

}
