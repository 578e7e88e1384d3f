/*
 * Stand-in for Google Play services' GeofencingApi: keeps the added geofences in memory (at most
 * 100, as Play services allows) and, as locations arrive, sends the enter / dwell / exit
 * transitions each geofence asks for to the PendingIntent it was added with, with the extras
 * GeofencingEvent reads.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GeofencingApi {
  private static final int MAX_GEOFENCES = 100;

  private static final class Registration {
    final ParcelableGeofence geofence;
    final PendingIntent intent;
    final Context context;
    final int initialTrigger;
    final long expiresAt;
    Boolean inside;
    Runnable pendingDwell;

    Registration(ParcelableGeofence geofence, PendingIntent intent, Context context, int initialTrigger) {
      this.geofence = geofence;
      this.intent = intent;
      this.context = context;
      this.initialTrigger = initialTrigger;
      this.expiresAt = geofence.expirationDuration < 0 ? -1 : SystemClock.elapsedRealtime() + geofence.expirationDuration;
    }
  }

  private final Map<String, Registration> registrations = new LinkedHashMap<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Location lastLocation;

  GeofencingApi() {}

  static void checkConnected(GoogleApiClient client) {
    if (!client.isConnected()) {
      throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
  }

  public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent intent) {
    // No location permission is checked, whereas Play services throws SecurityException without
    // ACCESS_FINE_LOCATION.
    checkConnected(client);
    synchronized (this) {
      int added = 0;
      for (Geofence g : request.getGeofences()) {
        if (!registrations.containsKey(g.getRequestId())) {
          added++;
        }
      }
      if (registrations.size() + added > MAX_GEOFENCES) {
        return new PendingResult<Status>(new Status(GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES));
      }
      for (Geofence g : request.getGeofences()) {
        Registration old = registrations.remove(g.getRequestId());
        if (old != null && old.pendingDwell != null) {
          handler.removeCallbacks(old.pendingDwell);
        }
        Registration r = new Registration((ParcelableGeofence) g, intent, client.getContext(), request.getInitialTrigger());
        registrations.put(g.getRequestId(), r);
        if (lastLocation != null) {
          evaluate(r, lastLocation);
        }
      }
    }
    return new PendingResult<Status>(new Status(GeofenceStatusCodes.SUCCESS));
  }

  /** The geofences added so far, in the order they were added. */
  public synchronized List<Geofence> getRegisteredGeofences() {
    List<Geofence> result = new ArrayList<>();
    for (Registration r : registrations.values()) {
      result.add(r.geofence);
    }
    return result;
  }

  synchronized void onLocation(Location location) {
    lastLocation = location;
    for (Registration r : new ArrayList<>(registrations.values())) {
      // An expired geofence is dropped only when a location arrives, whereas Play services stops
      // it once its duration runs out, location or not.
      if (r.expiresAt >= 0 && SystemClock.elapsedRealtime() > r.expiresAt) {
        registrations.remove(r.geofence.requestId);
        continue;
      }
      evaluate(r, location);
    }
  }

  private void evaluate(final Registration r, final Location location) {
    float[] distance = new float[1];
    Location.distanceBetween(location.getLatitude(), location.getLongitude(),
        r.geofence.latitude, r.geofence.longitude, distance);
    boolean inside = distance[0] <= r.geofence.radius;
    boolean initial = r.inside == null;
    if (!initial && inside == r.inside) {
      return;
    }
    r.inside = inside;
    int wanted = initial ? r.geofence.transitionTypes & r.initialTrigger : r.geofence.transitionTypes;
    if (inside) {
      if ((wanted & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
        send(r, Geofence.GEOFENCE_TRANSITION_ENTER);
      }
      if ((wanted & Geofence.GEOFENCE_TRANSITION_DWELL) != 0) {
        r.pendingDwell = () -> {
          synchronized (GeofencingApi.this) {
            r.pendingDwell = null;
            if (Boolean.TRUE.equals(r.inside) && registrations.get(r.geofence.requestId) == r) {
              send(r, Geofence.GEOFENCE_TRANSITION_DWELL);
            }
          }
        };
        handler.postDelayed(r.pendingDwell, r.geofence.loiteringDelayMs);
      }
    } else {
      if (r.pendingDwell != null) {
        handler.removeCallbacks(r.pendingDwell);
        r.pendingDwell = null;
      }
      if ((wanted & Geofence.GEOFENCE_TRANSITION_EXIT) != 0) {
        send(r, Geofence.GEOFENCE_TRANSITION_EXIT);
      }
    }
  }

  private void send(Registration r, int transition) {
    Parcel parcel = Parcel.obtain();
    r.geofence.writeToParcel(parcel, 0);
    ArrayList<byte[]> list = new ArrayList<>();
    list.add(parcel.marshall());
    parcel.recycle();
    Intent fillIn = new Intent();
    fillIn.putExtra(GeofencingEvent.EXTRA_TRANSITION, transition);
    fillIn.putExtra(GeofencingEvent.EXTRA_GEOFENCE_LIST, list);
    try {
      r.intent.send(r.context, 0, fillIn);
    } catch (PendingIntent.CanceledException e) {
      // A cancelled PendingIntent drops its geofence, as in Play services.
      registrations.remove(r.geofence.requestId);
    }
  }
}
