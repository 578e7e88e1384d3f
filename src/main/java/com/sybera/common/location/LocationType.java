/*
 * The two venue kinds, returned by each VenueLocation subclass's getType.
 */
package com.sybera.common.location;

public enum LocationType {
    HOTSPOT,
    RETAILER
}
