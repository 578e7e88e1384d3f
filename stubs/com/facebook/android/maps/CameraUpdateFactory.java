/* Stand-in for the maker's map engine camera update factory (com.facebook.android.maps.CameraUpdateFactory; obfuscated name f). */
package com.facebook.android.maps;

import com.facebook.android.maps.model.CameraPosition;
import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  /** Moves the camera centre to the position, keeping zoom and rotation. */
  public static CameraUpdate newLatLng(LatLng position) {
    return new CameraUpdate(position, Float.NaN, null, 0);
  }

  /** Fits the rectangle into the map View less padding pixels on each side. */
  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return new CameraUpdate(null, Float.NaN, bounds, padding);
  }

  public static CameraUpdate newCameraPosition(CameraPosition position) {
    return new CameraUpdate(position.target, position.zoom, null, 0);
  }
}
