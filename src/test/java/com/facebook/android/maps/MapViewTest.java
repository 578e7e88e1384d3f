package com.facebook.android.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.facebook.android.maps.model.IconFactory;
import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.Marker;
import com.facebook.android.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapViewTest {
  private static void tap(MapView view, float x, float y) {
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  @Test
  public void tapHitsTheMarkerUnderItElseIsAMapClick() {
    MapView view = new MapView(RuntimeEnvironment.getApplication());
    view.onCreate(null);
    List<MapView2> ready = new ArrayList<>();
    view.getMapAsync(ready::add);
    view.layout(0, 0, 400, 400);
    shadowOf(Looper.getMainLooper()).idle();
    MapView2 map = ready.get(0);
    map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
    Marker marker = map.addMarker(new MarkerOptions().setPosition(new LatLng(0, 0)).setAnchor(0.5f, 0.5f)
        .setIcon(IconFactory.fromBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))));
    List<Object> clicks = new ArrayList<>();
    map.setOnMarkerClickListener(m -> clicks.add(m));
    map.setOnMapClickListener(clicks::add);

    tap(view, 205, 195);
    tap(view, 328, 200);

    assertSame(marker, clicks.get(0));
    // A marker click returning false opens the info window, which stays closed here.
    assertEquals(false, marker.isInfoWindowShown());
    // 128 px right of the centre at zoom 0 is a quarter of the world's 256 px: 180 degrees east.
    assertEquals(180, ((LatLng) clicks.get(1)).longitude, 1e-3);
  }
}
