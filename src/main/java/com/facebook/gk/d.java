package com.facebook.gk;

/**
 * Gatekeeper indexes: positions in GatekeeperNames.getNames().
 */
public final class d {
  public static final int d = 4; // xwf_app_increased_geofence_notifs
}
