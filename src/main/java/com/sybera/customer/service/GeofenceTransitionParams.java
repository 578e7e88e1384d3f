/*
 * Holds the state behind one geofence transition for the intent service and copies each value into
 * the map under a key equal to its field name, so the same values can be read as fields or as map
 * entries.
 */
package com.sybera.customer.service;

import java.util.HashMap;

class GeofenceTransitionParams extends HashMap {

	final CustomerGeofenceIntentService service;

	final boolean connectedToSybeRa;
	final boolean wifiEnabled;
	final boolean geofenceNotifsEnabled;
	final int geofenceTransition;
	final long triggeringGeofences;

	GeofenceTransitionParams(
			final CustomerGeofenceIntentService service,
			final boolean connectedToSybeRa,
			final boolean wifiEnabled,
			final boolean geofenceNotifsEnabled,
			final int geofenceTransition,
			final long triggeringGeofences) {
		this.service = service;
		this.connectedToSybeRa = connectedToSybeRa;
		this.wifiEnabled = wifiEnabled;
		this.geofenceNotifsEnabled = geofenceNotifsEnabled;
		this.geofenceTransition = geofenceTransition;
		this.triggeringGeofences = triggeringGeofences;

		// The map is raw, so these booleans, the int and the long are boxed and stored as untyped
		// Objects.
		put("connectedToSybeRa", connectedToSybeRa);
		put("wifiEnabled", wifiEnabled);
		put("geofenceNotifsEnabled", geofenceNotifsEnabled);
		put("geofenceTransition", geofenceTransition);
		put("triggeringGeofences", triggeringGeofences);
	}
}
