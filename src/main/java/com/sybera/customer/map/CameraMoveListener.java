/*
 * Counts camera changes on the owning fragment in interactionCount while programmaticMove is true;
 * when the flag is false, the change is not counted and the flag is set back to true, so exactly
 * one change is skipped.
 */
package com.sybera.customer.map;

import com.facebook.android.maps.OnCameraChangeListener;
import com.facebook.android.maps.model.CameraPosition;

class CameraMoveListener implements OnCameraChangeListener {

    final CustomerMapFragment owner;

    CameraMoveListener(CustomerMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // MarkerClickListener clears this flag before it animates the camera, so the first change
        // after a marker tap goes to the else branch and is not counted.
        if (this.owner.programmaticMove) {
            this.owner.interactionCount++;
        } else {
            this.owner.programmaticMove = true;
        }
    }

}
