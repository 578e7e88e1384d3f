/*
 * Drives geofence monitoring from start to finish. Preferences hold 120 hotspots, a customer id
 * and the geofence notification flag, and a GeofenceManager is connected so it registers
 * geofences. dwellAt then moves a mock location and runs the intent service on each transition the
 * system starts. The test then checks the shared notification slot, tag "nearby_hotspot" with id
 * 3: it shows for a hotspot, clears on leaving, stays silent for a neighbour and shows again for a
 * far one.
 */
package com.sybera.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.facebook.f.bc;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.ParcelableGeofence;
import com.sybera.common.PrefsStore;
import com.sybera.customer.service.CustomerGeofenceIntentService;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

  /** Moves the device to hotspot id, stays there, and runs the service for the transitions sent. */
  private void dwellAt(GeofenceManager manager, int id) {
    Location location = new Location("mock");
    // Mirrors how the test places hotspots, 0.01 degrees of latitude per id step from 1000. So
    // 1000 sits at 6.45, 1001 at 6.46 and 1010 at 6.55, with 0.01 degrees being about 1.1 km.
    location.setLatitude(6.45 + (id - 1000) * 0.01);
    location.setLongitude(3.39);
    LocationServices.FusedLocationApi.setMockLocation(manager.googleApiClient, location);
    // Advances main-looper time ten seconds so delayed callbacks from the location change run
    // before the started services are collected.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    // Each transition arrives as a started service intent, and the loop drains them all in order.
    // handleIntent runs each one synchronously so its notification exists on return.
    for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
      Robolectric.buildIntentService(CustomerGeofenceIntentService.class, sent).create().handleIntent();
    }
  }

  @Test
  public void nearestHotspotsAreWatchedAndDwellingNotifiesOncePerArea() throws Exception {
    JSONArray hotspots = new JSONArray();
    // 120 hotspots with ids 1000 to 1119, more than the 100 the manager ends up registering.
    for (int i = 0; i < 120; i++) {
      hotspots.put(new JSONObject().put("id", 1000 + i).put("name", "H" + i).put("latitude", 6.45 + i * 0.01)
          .put("longitude", 3.39).put("address", ""));
    }
    PrefsStore.putString(app, "hotspot_locations_json", hotspots.toString());
    PrefsStore.putString(app, "customer_id", "c1");
    PrefsStore.putBoolean(app, "enable_geofence_notifs", true);
    GeofenceManager manager = GeofenceManager.getInstanceFromProvider(bc.get(app));
    manager.connect();
    shadowOf(Looper.getMainLooper()).idle();

    List<Geofence> watched = LocationServices.GeofencingApi.getRegisteredGeofences();
    // 120 hotspots in and 100 geofences out, so the manager must cap how many it registers.
    assertEquals(100, watched.size());
    // The 100 nearest to the last location (0, 0) are the southernmost ones.
    assertTrue(watched.stream().allMatch(g -> Integer.parseInt(g.getRequestId()) < 1100));
    // Each registered geofence has a 150 m radius.
    assertEquals(150f, ((ParcelableGeofence) watched.get(0)).getRadius(), 0);

    dwellAt(manager, 1000);
    Notification shown = shadowOf(notifications).getNotification("nearby_hotspot", 3);
    assertEquals(app.getString(R.string.hotspot_nearby_notif_title), shadowOf(shown).getContentTitle());
    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    // Tapping the notification targets tab 1 and carries the hotspot id as a long, matching the
    // ids written to the JSON.
    assertEquals(1, tap.getIntExtra("target_tab_extra", 0));
    assertEquals(1000L, tap.getLongExtra("target_marker_id_extra", 0));

    // 1.1 km on: leaving hides the notification, and the adjacent hotspot is not notified.
    dwellAt(manager, 1001);
    assertNull(shadowOf(notifications).getNotification("nearby_hotspot", 3));
    // 11 km on is another area.
    dwellAt(manager, 1010);
    // Hotspot 1010 is 0.1 degrees, about 11 km, from 1000, so it is notified even though 1000 was
    // shown before.
    assertEquals(1010L, shadowOf(shadowOf(notifications).getNotification("nearby_hotspot", 3).contentIntent)
        .getSavedIntent().getLongExtra("target_marker_id_extra", 0));
  }
}
