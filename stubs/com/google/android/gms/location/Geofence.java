/* Stand-in for Google Play services' Geofence: a circular region, the transitions it reports and its builder. */
package com.google.android.gms.location;

public interface Geofence {
  int GEOFENCE_TRANSITION_ENTER = 1;
  int GEOFENCE_TRANSITION_EXIT = 2;
  int GEOFENCE_TRANSITION_DWELL = 4;
  long NEVER_EXPIRE = -1L;

  String getRequestId();

  final class Builder {
    private String requestId;
    private double latitude;
    private double longitude;
    private float radius = -1;
    private long expirationDuration = Long.MIN_VALUE;
    private int transitionTypes;
    private int loiteringDelayMs = -1;

    public Builder setRequestId(String requestId) { this.requestId = requestId; return this; }

    public Builder setCircularRegion(double latitude, double longitude, float radius) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.radius = radius;
      return this;
    }

    public Builder setExpirationDuration(long durationMillis) { this.expirationDuration = durationMillis; return this; }

    public Builder setTransitionTypes(int transitionTypes) { this.transitionTypes = transitionTypes; return this; }

    /**
     * Play services' builder also has setNotificationResponsiveness, which this stub lacks.
     */
    public Builder setLoiteringDelay(int loiteringDelayMs) { this.loiteringDelayMs = loiteringDelayMs; return this; }

    public Geofence build() {
      if (requestId == null) throw new IllegalArgumentException("Request ID not set.");
      if (radius <= 0) throw new IllegalArgumentException("Geofence region not set.");
      if (transitionTypes == 0) throw new IllegalArgumentException("Transitions types not set.");
      if (expirationDuration == Long.MIN_VALUE) throw new IllegalArgumentException("Expiration not set.");
      if ((transitionTypes & GEOFENCE_TRANSITION_DWELL) != 0 && loiteringDelayMs < 0) {
        throw new IllegalArgumentException("Non-negative loitering delay needs to be set when transition types include GEOFENCE_TRANSITION_DWELLING.");
      }
      return new ParcelableGeofence(requestId, latitude, longitude, radius, expirationDuration, transitionTypes, loiteringDelayMs);
    }
  }
}
