/*
 * Stand-in for the maker's map engine overlay base (com.facebook.android.maps.Overlay): something
 * drawn over the map at a world position, with the gesture callbacks the engine makes on it.
 * States: 1 normal, 2 dragging, 4 info window shown.
 */
package com.facebook.android.maps;

import android.content.Context;
import android.graphics.Canvas;

import com.facebook.android.maps.core.Bounds;
import com.facebook.android.maps.model.LatLng;

public abstract class Overlay {
  protected final MapView2 mapView;
  protected final Context context;
  protected final float density;
  protected final Projection projection;
  protected double worldX;
  protected double worldY;
  protected boolean visible = true;
  protected float zIndex;
  protected final float[] point = new float[2];
  protected int state = 1;
  private final Bounds view = new Bounds();

  protected Overlay(MapView2 mapView) {
    this.mapView = mapView;
    this.context = mapView.getView().getContext();
    this.density = context.getResources().getDisplayMetrics().density;
    this.projection = mapView.getProjection();
  }

  public void invalidate() {
    mapView.getView().invalidate();
  }

  protected void setState(int state) {
    this.state = state;
    invalidate();
  }

  /**
   * True when the world bounds, as they are or moved a whole world width left or right (the world
   * wraps east-west), overlap what the View shows; out[0] gets that move (0, -1 or 1).
   */
  protected boolean intersect(Bounds bounds, float[] out) {
    projection.getWorldBounds(view);
    if (bounds.maxY < view.minY || bounds.minY > view.maxY) {
      return false;
    }
    for (int wrap : new int[] {0, -1, 1}) {
      if (bounds.maxX + wrap >= view.minX && bounds.minX + wrap <= view.maxX) {
        out[0] = wrap;
        return true;
      }
    }
    return false;
  }

  public abstract void draw(Canvas canvas);

  /** 0 for a miss; overlays that take touches return more for better hits. */
  public int hitTest(float x, float y) {
    return 0;
  }

  public LatLng getPosition() {
    return new LatLng(MercatorProjection.yToLatitude(worldY), MercatorProjection.xToLongitude(worldX));
  }

  public boolean onTap(float x, float y) {
    return false;
  }

  public boolean onLongPress(float x, float y) {
    return false;
  }

  public void onPress(float x, float y) {}

  public void onRelease(float x, float y) {}

  public boolean onDragStart(float x, float y) {
    return false;
  }

  public boolean onDrag(float x, float y, float dx, float dy) {
    return false;
  }

  public void onDeactivate() {}

  public void onInfoClick() {}
}
