/*
 * Stand-in for the maker's map engine camera change (com.facebook.android.maps.CameraUpdate;
 * obfuscated name e): a new centre and/or zoom, or a rectangle to fit into the View less a padding
 * on each side.
 */
package com.facebook.android.maps;

import android.view.View;

import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;

public final class CameraUpdate {
  static final float MAX_ZOOM = 21f;

  private final LatLng target;
  private final float zoom;
  private final LatLngBounds bounds;
  private final int padding;

  CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
    this.target = target;
    this.zoom = zoom;
    this.bounds = bounds;
    this.padding = padding;
  }

  /**
   * Moves the projection's camera. A rectangle is centred and given the highest zoom (at most
   * MAX_ZOOM) at which it fits; an empty one fits nothing and leaves the camera as it is.
   */
  void apply(Projection projection, View view) {
    if (bounds != null) {
      if (bounds.southwest == null) {
        return;
      }
      final double minX = MercatorProjection.longitudeToX(bounds.southwest.longitude);
      final double maxX = MercatorProjection.longitudeToX(bounds.northeast.longitude);
      final double minY = MercatorProjection.latitudeToY(bounds.northeast.latitude);
      final double maxY = MercatorProjection.latitudeToY(bounds.southwest.latitude);
      projection.centerX = (minX + maxX) / 2;
      projection.centerY = (minY + maxY) / 2;
      final double width = Math.max(1, view.getWidth() - 2 * padding);
      final double height = Math.max(1, view.getHeight() - 2 * padding);
      final double scale = Math.min(width / (maxX - minX), height / (maxY - minY));
      projection.zoom = clampZoom((float) (Math.log(scale / 256) / Math.log(2)));
      return;
    }
    if (target != null) {
      projection.centerX = MercatorProjection.longitudeToX(target.longitude);
      projection.centerY = MercatorProjection.latitudeToY(target.latitude);
    }
    if (!Float.isNaN(zoom)) {
      projection.zoom = clampZoom(zoom);
    }
  }

  private static float clampZoom(float zoom) {
    return Math.max(0f, Math.min(MAX_ZOOM, zoom));
  }
}
