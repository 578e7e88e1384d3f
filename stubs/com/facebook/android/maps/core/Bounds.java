/* Stand-in for the maker's map engine axis-aligned world rectangle (com.facebook.android.maps.core.Bounds). */
package com.facebook.android.maps.core;

public final class Bounds {
  public double minX;
  public double maxX;
  public double minY;
  public double maxY;

  /** Rotates the four corners by rad about (cx, cy) and keeps the rectangle around them. */
  public void rotate(double rad, double cx, double cy) {
    final double cos = Math.cos(rad);
    final double sin = Math.sin(rad);
    final double[] xs = {minX, maxX, maxX, minX};
    final double[] ys = {minY, minY, maxY, maxY};
    minX = minY = Double.POSITIVE_INFINITY;
    maxX = maxY = Double.NEGATIVE_INFINITY;
    for (int i = 0; i < 4; i++) {
      final double x = cx + (xs[i] - cx) * cos - (ys[i] - cy) * sin;
      final double y = cy + (xs[i] - cx) * sin + (ys[i] - cy) * cos;
      minX = Math.min(minX, x);
      maxX = Math.max(maxX, x);
      minY = Math.min(minY, y);
      maxY = Math.max(maxY, y);
    }
  }
}
