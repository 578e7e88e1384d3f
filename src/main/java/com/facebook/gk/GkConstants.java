/*
 * Holds indexes 1, 2 and 5; a changed value must still match the position of the name in its
 * comment.
 */
package com.facebook.gk;

/**
 * Gatekeeper indexes: positions in GatekeeperNames.getNames().
 */
public final class GkConstants {
  public static final int VIRTUAL_LIGHTHOUSE_SHOW = 1; // virtual_lighthouse_xwf_show
  public static final int DYNAMIC_DEFAULT_TAB = 2; // xwf_app_dynamic_default_tab
  public static final int INCREASED_GEOFENCE_RADIUS = 5; // xwf_app_increased_geofence_radius
}
