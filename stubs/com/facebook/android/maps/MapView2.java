/*
 * Stand-in for the maker's map controller (com.facebook.android.maps.MapView2; obfuscated name af):
 * keeps its overlays, info window adapter, camera and projection in memory over the View that
 * shows the map, and draws the visible overlays by zIndex and the device's position. A tap goes
 * to the topmost marker it hits, whose taps reach the marker click listener, or else is a map
 * click. Camera changes are told after the move, from the main looper. The my-location layer
 * takes GPS and network fixes while the View is attached.
 */
package com.facebook.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.android.maps.model.CameraPosition;
import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.Marker;
import com.facebook.android.maps.model.MarkerOptions;
import com.facebook.b.a.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView2 {
  /** Told when a camera move ends. */
  public interface CancelableCallback {
    void onFinish();
  }

  private final View view;
  private final Projection projection;
  private final List<Overlay> overlays = new ArrayList<>();
  private InfoWindowAdapter infoWindowAdapter;
  private final UiSettings uiSettings = new UiSettings();
  private OnCameraChangeListener cameraChangeListener;
  private OnMarkerClickListener markerClickListener;
  private OnMapClickListener mapClickListener;
  private OnLocationChangedListener locationChangedListener;
  private boolean myLocationEnabled;
  private boolean attached;
  private boolean receivingFixes;
  private Location myLocation;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float[] point = new float[2];

  /** Each marker reports to this; it hands marker clicks to the marker click listener. */
  private final MarkerListener markerListener = new MarkerListener() {
    @Override
    public boolean onInfoWindowClick(Marker marker) {
      return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
      return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    @Override
    public boolean onMarkerLongClick(Marker marker) {
      return false;
    }

    @Override
    public void onInfoClick(Marker marker) {}
  };

  private final LocationListener locationListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      myLocation = location;
      view.invalidate();
      if (locationChangedListener != null) {
        locationChangedListener.onLocationChanged(location);
      }
    }
  };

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

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public InfoWindowAdapter getInfoWindowAdapter() {
    return infoWindowAdapter;
  }

  public void setOnCameraChangeListener(OnCameraChangeListener listener) {
    this.cameraChangeListener = listener;
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    this.markerClickListener = listener;
  }

  public void setOnMapClickListener(OnMapClickListener listener) {
    this.mapClickListener = listener;
  }

  public void setOnMyLocationChangeListener(OnLocationChangedListener listener) {
    this.locationChangedListener = listener;
  }

  public Marker addMarker(MarkerOptions options) {
    final Marker marker = add(new Marker(this, options));
    marker.setListener(markerListener);
    return marker;
  }

  private <T extends Overlay> T add(T overlay) {
    overlays.add(overlay);
    view.invalidate();
    return overlay;
  }

  public CameraPosition getCameraPosition() {
    return new CameraPosition(new LatLng(MercatorProjection.yToLatitude(projection.centerY),
        MercatorProjection.xToLongitude(projection.centerX)), projection.zoom);
  }

  public void moveCamera(CameraUpdate update) {
    update.apply(projection, view);
    onCameraChange();
  }

  public void animateCamera(CameraUpdate update) {
    animateCamera(update, 0, null);
  }

  /** This stand-in does not animate: the camera is at the target at once, whatever the duration. */
  public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    moveCamera(update);
    if (callback != null) {
      callback.onFinish();
    }
  }

  /** The camera change listener (the one set when the message runs) is told from the main looper. */
  private void onCameraChange() {
    view.invalidate();
    final CameraPosition position = getCameraPosition();
    mainHandler.post(() -> {
      if (cameraChangeListener != null) {
        cameraChangeListener.onCameraChange(position);
      }
    });
  }

  /** A drag gesture: the map follows the finger by (dx, dy) pixels, which moves the camera the other way. */
  void panBy(float dx, float dy) {
    final double r = Math.toRadians(projection.rotation);
    projection.centerX += projection.toWorldDistance((float) (dx * Math.cos(r) + dy * Math.sin(r)));
    projection.centerY += projection.toWorldDistance((float) (-dx * Math.sin(r) + dy * Math.cos(r)));
    projection.centerX -= Math.floor(projection.centerX);
    projection.centerY = Math.max(0, Math.min(1, projection.centerY));
    onCameraChange();
  }

  /**
   * A tap at a View point: the visible overlay with the best hit (a hit before touch slop, then the
   * topmost) takes it; with none, the map click listener gets the point's position.
   */
  boolean onTap(float x, float y) {
    Overlay target = null;
    int best = 0;
    for (Overlay overlay : byZIndex()) {
      final int hit = overlay.visible ? overlay.hitTest(x, y) : 0;
      if (hit > 0 && hit >= best) {
        best = hit;
        target = overlay;
      }
    }
    if (target != null) {
      return target.onTap(x, y);
    }
    if (mapClickListener != null) {
      projection.screenToWorld(x, y, point);
      mapClickListener.onMapClick(new LatLng(
          MercatorProjection.yToLatitude(point[1]), MercatorProjection.xToLongitude(point[0])));
    }
    return true;
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
    updateLocationRequests();
  }

  /** The last fix of the my-location layer; null while it is off or has had no fix. */
  public Location getMyLocation() {
    return myLocationEnabled ? myLocation : null;
  }

  void setAttached(boolean attached) {
    this.attached = attached;
    updateLocationRequests();
  }

  private void updateLocationRequests() {
    final boolean wanted = myLocationEnabled && attached;
    if (wanted == receivingFixes) {
      return;
    }
    final LocationManager manager =
        (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
    receivingFixes = wanted;
    if (!wanted) {
      manager.removeUpdates(locationListener);
      return;
    }
    try {
      for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
        if (manager.getAllProviders().contains(provider)) {
          manager.requestLocationUpdates(provider, 1000L, 0f, locationListener, Looper.getMainLooper());
        }
      }
    } catch (SecurityException e) {
      a_2.d(MapView2.class, e, "No location permission; the my-location layer gets no fixes");
    }
  }

  private List<Overlay> byZIndex() {
    final List<Overlay> sorted = new ArrayList<>(overlays);
    Collections.sort(sorted, (a, b) -> Float.compare(a.zIndex, b.zIndex));
    return sorted;
  }

  public void draw(Canvas canvas) {
    for (Overlay overlay : byZIndex()) {
      if (overlay.visible) {
        overlay.draw(canvas);
      }
    }
    if (getMyLocation() != null) {
      projection.worldToScreen(MercatorProjection.longitudeToX(myLocation.getLongitude()),
          MercatorProjection.latitudeToY(myLocation.getLatitude()), point);
      paint.setColor(0xFF1E88E5);
      canvas.drawCircle(point[0], point[1], 7 * view.getResources().getDisplayMetrics().density, paint);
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
