package com.facebook.gk;

/**
 * Gatekeeper indexes: positions in GatekeeperNames.getNames().
 */
public final class GkConstants {
  public static final int TERTIARY = 1; // virtual_lighthouse_xwf_show
  public static final int SECONDARY = 2; // xwf_app_dynamic_default_tab
  public static final int PRIMARY = 5; // xwf_app_increased_geofence_radius
}
