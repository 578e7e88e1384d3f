/* Stand-in for the maker's map engine camera change (com.facebook.android.maps.CameraUpdate): the new camera target. */
package com.facebook.android.maps;

import com.facebook.android.maps.model.LatLng;

public final class CameraUpdate {
  final LatLng target;

  CameraUpdate(LatLng target) {
    this.target = target;
  }
}
