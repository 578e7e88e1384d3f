/* Stand-in for Google Play services' parcelable geofence: what Geofence.Builder builds and the geofence-list extra carries. */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An immutable circular geofence whose seven fields are written to a Parcel in declaration order
 * and read back by CREATOR in that same order, which GeofencingEvent relies on when it unmarshalls
 * each list entry.
 */
public final class ParcelableGeofence implements Geofence, Parcelable {
  final String requestId;
  final double latitude;
  final double longitude;
  final float radius;
  final long expirationDuration;
  final int transitionTypes;
  final int loiteringDelayMs;

  ParcelableGeofence(String requestId, double latitude, double longitude, float radius,
      long expirationDuration, int transitionTypes, int loiteringDelayMs) {
    this.requestId = requestId;
    this.latitude = latitude;
    this.longitude = longitude;
    this.radius = radius;
    this.expirationDuration = expirationDuration;
    this.transitionTypes = transitionTypes;
    this.loiteringDelayMs = loiteringDelayMs;
  }

  @Override public String getRequestId() { return requestId; }

  public double getLatitude() { return latitude; }

  public double getLongitude() { return longitude; }

  public float getRadius() { return radius; }

  @Override public int describeContents() { return 0; }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeString(requestId);
    out.writeDouble(latitude);
    out.writeDouble(longitude);
    out.writeFloat(radius);
    out.writeLong(expirationDuration);
    out.writeInt(transitionTypes);
    out.writeInt(loiteringDelayMs);
  }

  public static final Parcelable.Creator<ParcelableGeofence> CREATOR = new Parcelable.Creator<ParcelableGeofence>() {
    @Override public ParcelableGeofence createFromParcel(Parcel in) {
      return new ParcelableGeofence(in.readString(), in.readDouble(), in.readDouble(), in.readFloat(),
          in.readLong(), in.readInt(), in.readInt());
    }

    @Override public ParcelableGeofence[] newArray(int size) { return new ParcelableGeofence[size]; }
  };

  @Override public String toString() {
    return String.format(java.util.Locale.US, "Geofence[CIRCLE id:%s transitions:%d %.6f, %.6f %.0fm, @%d]",
        requestId, transitionTypes, latitude, longitude, radius, expirationDuration);
  }
}
