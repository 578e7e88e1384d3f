/*
 * Gives three gatekeeper constants generic names; PRIMARY_FLAG gates the experimental geofence
 * radius in GeofenceManager.
 */
package com.sybera.customer;

import com.facebook.gk.GkConstants;

public class GatekeeperFlags {
    public static final int PRIMARY_FLAG = GkConstants.INCREASED_GEOFENCE_RADIUS;
    public static final int SECONDARY_FLAG = GkConstants.DYNAMIC_DEFAULT_TAB;
    public static final int TERTIARY_FLAG = GkConstants.VIRTUAL_LIGHTHOUSE_SHOW;
}
