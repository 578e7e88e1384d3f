/*
 * Stand-in for the maker's map controller (com.facebook.android.maps.MapView2; the customer map
 * fragment calls it af): keeps its overlays, info window adapter, camera and projection in memory
 * over the View that shows the map, and draws the visible overlays by zIndex.
 */
package com.facebook.android.maps;

import android.graphics.Canvas;
import android.view.View;

import com.facebook.android.maps.core.TaskRunner;
import com.facebook.android.maps.model.Marker;
import com.facebook.android.maps.model.MarkerOptions;
import com.facebook.android.maps.model.TileLayer;
import com.facebook.android.maps.model.TileLayerOptions;
import com.facebook.b.a.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class MapView2 {
  /** Told when a camera move ends. */
  public interface CancelableCallback {
    void onFinish();
  }

  private final View view;
  private final Projection projection;
  private final TaskRunner taskRunner = new TaskRunner(Executors.newSingleThreadExecutor());
  private final List<Overlay> overlays = new ArrayList<>();
  private InfoWindowAdapter infoWindowAdapter;

  public MapView2(View view) {
    this.view = view;
    this.projection = new Projection(view);
  }

  public View getView() {
    return view;
  }

  public Projection getProjection() {
    return projection;
  }

  public InfoWindowAdapter getInfoWindowAdapter() {
    return infoWindowAdapter;
  }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    this.infoWindowAdapter = adapter;
  }

  public Marker addMarker(MarkerOptions options) {
    return add(new Marker(this, options));
  }

  public TileLayer addTileLayer(TileLayerOptions options) {
    return add(new TileLayer(this, options, taskRunner));
  }

  private <T extends Overlay> T add(T overlay) {
    overlays.add(overlay);
    view.invalidate();
    return overlay;
  }

  /** This stand-in does not animate: the camera is at the target at once, whatever the duration. */
  public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    projection.centerX = MercatorProjection.longitudeToX(update.target.longitude);
    projection.centerY = MercatorProjection.latitudeToY(update.target.latitude);
    view.invalidate();
    if (callback != null) {
      callback.onFinish();
    }
  }

  public void draw(Canvas canvas) {
    final List<Overlay> sorted = new ArrayList<>(overlays);
    Collections.sort(sorted, (a, b) -> Float.compare(a.zIndex, b.zIndex));
    for (Overlay overlay : sorted) {
      if (overlay.visible) {
        overlay.draw(canvas);
      }
    }
  }

  public void logEvent(String event) {
    a_2.b(MapView2.class, "map event %s", event);
  }

  // No drag listener can be set on this stand-in (the app's markers are not draggable), so drags
  // are only logged.
  public void onMarkerDragStart(Marker marker) {
    logEvent("marker_drag_start");
  }

  public void onMarkerDrag(Marker marker) {}

  public void onMarkerDragEnd(Marker marker) {
    logEvent("marker_drag_end");
  }
}
