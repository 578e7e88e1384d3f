/*
 * Stand-in for Google Play services' FusedLocationProviderApi: keeps the last location, which a
 * run sets through setMockLocation, as with Play services' mock mode; each new location is handed
 * to geofencing.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class FusedLocationProviderApi {
  private final GeofencingApi geofencing;
  private volatile Location lastLocation;

  FusedLocationProviderApi(GeofencingApi geofencing) { this.geofencing = geofencing; }

  public Location getLastLocation(GoogleApiClient client) {
    GeofencingApi.checkConnected(client);
    return lastLocation;
  }

  /**
   * Unlike Play services, no setMockMode(client, true) call is needed first.
   */
  public PendingResult<Status> setMockLocation(GoogleApiClient client, Location location) {
    GeofencingApi.checkConnected(client);
    lastLocation = location;
    geofencing.onLocation(location);
    return new PendingResult<Status>(new Status(0));
  }
}
