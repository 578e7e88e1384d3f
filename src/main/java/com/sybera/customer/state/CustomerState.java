/*
 * States derived from available resources; UNINITIALIZED is the starting value.
 */
package com.sybera.customer.state;

public enum CustomerState {
	UNINITIALIZED,
	NO_GPS,
	NOT_NEARBY_HOTSPOT,
	NEARBY_NO_WIFI,
	NEARBY_NOT_CONNECTED_TO_XWF,
	CONNECTED_NO_DATA_PACK,
	CONNECTED_LOW_SIGNAL,
	CONNECTED
}
