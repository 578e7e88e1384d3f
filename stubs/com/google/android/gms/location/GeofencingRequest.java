/* Stand-in for Google Play services' GeofencingRequest: the geofences to add and the initial trigger. */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds an immutable request from a non-empty list of geofences.
 */
public final class GeofencingRequest {
  public static final int INITIAL_TRIGGER_ENTER = 1;
  public static final int INITIAL_TRIGGER_EXIT = 2;
  public static final int INITIAL_TRIGGER_DWELL = 4;

  private final List<Geofence> geofences;
  private final int initialTrigger;

  GeofencingRequest(List<Geofence> geofences, int initialTrigger) {
    this.geofences = Collections.unmodifiableList(geofences);
    this.initialTrigger = initialTrigger;
  }

  public List<Geofence> getGeofences() { return geofences; }

  public int getInitialTrigger() { return initialTrigger; }

  public static final class Builder {
    private final List<Geofence> geofences = new ArrayList<>();
    private int initialTrigger = INITIAL_TRIGGER_ENTER | INITIAL_TRIGGER_DWELL;

    public Builder setInitialTrigger(int initialTrigger) { this.initialTrigger = initialTrigger; return this; }

    public Builder addGeofence(Geofence geofence) {
      // Any Geofence implementation is accepted here, while Play services also rejects one not
      // made by Geofence.Builder.
      if (geofence == null) throw new NullPointerException("geofence can't be null.");
      geofences.add(geofence);
      return this;
    }

    public GeofencingRequest build() {
      if (geofences.isEmpty()) throw new IllegalArgumentException("No geofence has been added to this request.");
      return new GeofencingRequest(new ArrayList<>(geofences), initialTrigger);
    }
  }
}
