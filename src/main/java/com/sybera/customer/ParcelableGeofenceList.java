/*
 * Builds a one-element list holding the given geofence flattened into a byte array through a
 * Parcel. The activity and the geofence are also kept in transient fields, which Java
 * serialization skips.
 */
package com.sybera.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;

class ParcelableGeofenceList extends ArrayList {
    final transient CustomerInternPreferenceActivity activity;
    final transient Geofence geofence;

    ParcelableGeofenceList(CustomerInternPreferenceActivity activity, Geofence geofence) {
        this.activity = activity;
        this.geofence = geofence;

        Parcel p = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(p, 0);
        // The bytes are taken before recycle hands the parcel back to the pool.
        add(p.marshall());
        p.recycle();
    }
}
