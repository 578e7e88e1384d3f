/* Stand-in for the maker's map engine geographic position (com.facebook.android.maps.model.LatLng), in degrees. */
package com.facebook.android.maps.model;

public final class LatLng {
  public final double latitude;
  public final double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
