/* Stand-in for Google Play services' GeofencingEvent: reads a transition out of the intent Play services sends. */
package com.google.android.gms.location;

import android.content.Intent;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an event from the transition, geofence-list and error-code extras, turning any transition
 * other than enter, exit or dwell into -1. This stub has no getTriggeringLocation, which Play
 * services' event offers.
 */
public final class GeofencingEvent {
  static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
  static final String EXTRA_GEOFENCE_LIST = "com.google.android.location.intent.extra.geofence_list";
  static final String EXTRA_ERROR_CODE = "gms_error_code";

  private final int errorCode;
  private final int transition;
  private final List<Geofence> triggeringGeofences;

  private GeofencingEvent(int errorCode, int transition, List<Geofence> geofences) {
    this.errorCode = errorCode;
    this.transition = transition;
    this.triggeringGeofences = geofences;
  }

  public static GeofencingEvent fromIntent(Intent intent) {
    if (intent == null) {
      return null;
    }
    int transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
    if (transition != Geofence.GEOFENCE_TRANSITION_ENTER && transition != Geofence.GEOFENCE_TRANSITION_EXIT
        && transition != Geofence.GEOFENCE_TRANSITION_DWELL) {
      transition = -1;
    }
    List<Geofence> geofences = null;
    ArrayList<?> list = (ArrayList<?>) intent.getSerializableExtra(EXTRA_GEOFENCE_LIST);
    if (list != null) {
      geofences = new ArrayList<>(list.size());
      for (Object bytes : list) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall((byte[]) bytes, 0, ((byte[]) bytes).length);
        parcel.setDataPosition(0);
        geofences.add(ParcelableGeofence.CREATOR.createFromParcel(parcel));
        parcel.recycle();
      }
    }
    return new GeofencingEvent(intent.getIntExtra(EXTRA_ERROR_CODE, -1), transition, geofences);
  }

  public boolean hasError() { return errorCode != -1; }

  public int getErrorCode() { return errorCode; }

  public int getGeofenceTransition() { return transition; }

  public List<Geofence> getTriggeringGeofences() { return triggeringGeofences; }
}
