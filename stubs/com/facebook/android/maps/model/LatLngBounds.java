/*
 * Stand-in for the maker's map engine geographic rectangle
 * (com.facebook.android.maps.model.LatLngBounds; obfuscated builder name j). Built from the points
 * included; with none it is empty (southwest and northeast null).
 */
package com.facebook.android.maps.model;

public final class LatLngBounds {
  public final LatLng southwest;
  public final LatLng northeast;

  LatLngBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  public static final class Builder {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.POSITIVE_INFINITY;
    private double east = Double.NEGATIVE_INFINITY;

    public Builder include(LatLng point) {
      south = Math.min(south, point.latitude);
      north = Math.max(north, point.latitude);
      west = Math.min(west, point.longitude);
      east = Math.max(east, point.longitude);
      return this;
    }

    public LatLngBounds build() {
      return south > north ? new LatLngBounds(null, null)
          : new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
  }
}
