/*
 * Stand-in for the maker's map engine projection (com.facebook.android.maps.Projection): a simple
 * camera (centre in world units, zoom, rotation in degrees clockwise) mapping world units to the
 * pixels of the map's View, whose centre shows the camera centre. The world is 256 px wide at
 * zoom 0 and doubles with each zoom level.
 */
package com.facebook.android.maps;

import android.view.View;

import com.facebook.android.maps.core.Bounds;

public final class Projection {
  private final View view;
  double centerX = 0.5;
  double centerY = 0.5;
  float zoom;
  float rotation;

  Projection(View view) {
    this.view = view;
  }

  public float getRotation() {
    return rotation;
  }

  public float getZoom() {
    return zoom;
  }

  private double scale() {
    return 256 * Math.pow(2, zoom);
  }

  public double toWorldDistance(float pixels) {
    return pixels / scale();
  }

  public void worldToScreen(double x, double y, float[] out) {
    final double r = Math.toRadians(rotation);
    final double dx = (x - centerX) * scale();
    final double dy = (y - centerY) * scale();
    out[0] = (float) (dx * Math.cos(r) - dy * Math.sin(r) + view.getWidth() / 2.0);
    out[1] = (float) (dx * Math.sin(r) + dy * Math.cos(r) + view.getHeight() / 2.0);
  }

  public void screenToWorld(float x, float y, float[] out) {
    final double[] world = screenToWorld(x, y);
    out[0] = (float) world[0];
    out[1] = (float) world[1];
  }

  private double[] screenToWorld(double x, double y) {
    final double r = Math.toRadians(rotation);
    final double dx = x - view.getWidth() / 2.0;
    final double dy = y - view.getHeight() / 2.0;
    return new double[] {
        centerX + (dx * Math.cos(r) + dy * Math.sin(r)) / scale(),
        centerY + (-dx * Math.sin(r) + dy * Math.cos(r)) / scale()};
  }

  /** The world rectangle around what the View shows. */
  void getWorldBounds(Bounds out) {
    out.minX = out.minY = Double.POSITIVE_INFINITY;
    out.maxX = out.maxY = Double.NEGATIVE_INFINITY;
    for (int i = 0; i < 4; i++) {
      final double[] w = screenToWorld((i & 1) * view.getWidth(), (i >> 1) * view.getHeight());
      out.minX = Math.min(out.minX, w[0]);
      out.maxX = Math.max(out.maxX, w[0]);
      out.minY = Math.min(out.minY, w[1]);
      out.maxY = Math.max(out.maxY, w[1]);
    }
  }
}
