/*
 * Carries an access point id for a geofence intent service call and also stores it in the map
 * under "ap_id".
 */
package com.sybera.customer.service;

import java.util.HashMap;

class ApIdParams extends HashMap {

	final CustomerGeofenceIntentService service;

	final long apId;

	ApIdParams(
			final CustomerGeofenceIntentService service,
			final long apId) {
		this.service = service;
		this.apId = apId;

		put("ap_id", apId);
	}
}
