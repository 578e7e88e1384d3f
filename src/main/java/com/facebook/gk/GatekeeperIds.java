/*
 * The indexes here, in Gatekeepers and in GkConstants do not overlap and together cover 1 to 8;
 * each must equal the position of the name in its trailing comment.
 */
package com.facebook.gk;

/**
 * Gatekeeper indexes: positions in GatekeeperNames.getNames().
 */
public final class GatekeeperIds {
  public static final int SERVICES = 3; // xwf_app_enable_process_wifi_binding
  public static final int INCREASED_GEOFENCE_NOTIFS = 4; // xwf_app_increased_geofence_notifs
  public static final int NETWORK_MONITORING = 7; // xwf_customer_app_network_monitoring_enabled
  public static final int WEAK_SIGNAL_NEW_TITLE = 8; // xwf_customer_app_weak_signal_use_new_title
}
