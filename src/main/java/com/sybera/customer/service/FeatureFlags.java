package com.sybera.customer.service;

public class FeatureFlags {
    /**
     * Alias of com.facebook.gk.GatekeeperIds.INCREASED_GEOFENCE_NOTIFS, read when this class is
     * initialised.
     */
    public static final int defaultFlag = com.facebook.gk.GatekeeperIds.INCREASED_GEOFENCE_NOTIFS;
}
