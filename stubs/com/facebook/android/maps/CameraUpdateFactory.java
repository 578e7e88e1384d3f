/* Stand-in for the maker's map engine camera update factory (com.facebook.android.maps.CameraUpdateFactory). */
package com.facebook.android.maps;

import com.facebook.android.maps.model.LatLng;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  /** Moves the camera centre to the position, keeping zoom and rotation. */
  public static CameraUpdate newLatLng(LatLng position) {
    return new CameraUpdate(position);
  }
}
