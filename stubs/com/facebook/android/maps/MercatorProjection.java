/*
 * Stand-in for the maker's map engine Web Mercator formulas (com.facebook.android.maps.MercatorProjection):
 * the world is the unit square, x from longitude -180 (0) to 180 (1), y from the north (0) to the south (1).
 */
package com.facebook.android.maps;

public final class MercatorProjection {
  private MercatorProjection() {}

  public static double longitudeToX(double longitude) {
    return longitude / 360 + 0.5;
  }

  public static double latitudeToY(double latitude) {
    final double sin = Math.sin(Math.toRadians(latitude));
    return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
  }

  public static double xToLongitude(double x) {
    return (x - 0.5) * 360;
  }

  public static double yToLatitude(double y) {
    return Math.toDegrees(Math.atan(Math.sinh((0.5 - y) * 2 * Math.PI)));
  }
}
