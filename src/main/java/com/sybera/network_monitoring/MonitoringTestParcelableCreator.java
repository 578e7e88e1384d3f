/*
 * Parcelable creator for MonitoringTestParcelable. It rebuilds an instance through the Parcel
 * constructor and allocates typed arrays, and the untyped interface methods delegate to these
 * typed helpers.
 */
package com.sybera.network_monitoring;

import android.os.Parcel;
import android.os.Parcelable;

final class MonitoringTestParcelableCreator implements Parcelable.Creator {

    public MonitoringTestParcelable fromParcel(Parcel in) {
        return new MonitoringTestParcelable(in);
    }

    public MonitoringTestParcelable[] newTestArray(int size) {
        return new MonitoringTestParcelable[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTestArray(size);
    }
}
