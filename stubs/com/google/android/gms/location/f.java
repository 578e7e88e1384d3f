/* Stand-in for Google Play services' Geofence under its obfuscated name; Geofence extends it. */
package com.google.android.gms.location;

public interface f {
}
