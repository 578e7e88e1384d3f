/*
 * Carries one test's name and parameter array across a Parcel; writeToParcel and the Parcel
 * constructor must use the same order, name then params.
 */
package com.sybera.network_monitoring;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One configured network test: the class name under com.sybera.network_monitoring and its
 * parameters.
 */
public class MonitoringTestParcelable implements Parcelable {

    /**
     * Android looks up a Parcelable's creator by this exact field name when rebuilding instances.
     */
    public static final Parcelable.Creator CREATOR = new MonitoringTestParcelableCreator();

    public String name;
    public String[] params;

    public MonitoringTestParcelable(String name, String[] params) {
        this.name = name;
        this.params = params;
    }

    MonitoringTestParcelable(Parcel in) {
        this.name = in.readString();
        this.params = in.createStringArray();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeStringArray(params);
    }
}
