/* Stand-in for Google Play services' LocationServices: the location API and its geofencing and fused-location entry points. */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * Holds one shared API object plus the geofencing and fused-location entry points.
 */
public final class LocationServices {
  public static final Api API = new Api("LocationServices.API");
  public static final GeofencingApi GeofencingApi = new GeofencingApi();
  public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi(GeofencingApi);

  private LocationServices() {}
}
