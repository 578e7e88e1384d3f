/*
 * Returns a new list of nine gatekeeper names on each call, in ascending alphabetical order, so a
 * caller that changes its copy leaves later calls unaffected.
 */
package com.facebook.gk;

import java.util.ArrayList;

public final class GatekeeperNames {
  public static ArrayList getNames() {
    // The capacity of 9 matches the nine adds below, so the backing array never grows.
    ArrayList gatekeepers = new ArrayList(9);

    gatekeepers.add("enable_initialization_dispatcher");
    gatekeepers.add("virtual_lighthouse_xwf_show");
    gatekeepers.add("xwf_app_dynamic_default_tab");
    gatekeepers.add("xwf_app_enable_process_wifi_binding");
    gatekeepers.add("xwf_app_increased_geofence_notifs");
    gatekeepers.add("xwf_app_increased_geofence_radius");
    gatekeepers.add("xwf_customer_app_enable_location_fallback");
    gatekeepers.add("xwf_customer_app_network_monitoring_enabled");
    gatekeepers.add("xwf_customer_app_weak_signal_use_new_title");

    return gatekeepers;
  }
}
