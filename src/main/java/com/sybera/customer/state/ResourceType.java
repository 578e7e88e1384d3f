package com.sybera.customer.state;

// Enum values represent positive conditions
// I.e. GPS == device has GPS turned on
enum ResourceType {
	/**
	 * A value is in the manager's set only while its condition holds. Absent means false.
	 */
	GPS,
	WIFI,
	GOOD_SIGNAL,
	CONNECTED_TO_XWF,
	USER_HAS_DATA,
	USER_NEARBY_HOTSPOT
}
