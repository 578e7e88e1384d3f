/*
 * Holds index 6, which GatekeeperIds and GkConstants leave free.
 */
package com.facebook.gk;

/**
 * Gatekeeper indexes: positions in GatekeeperNames.getNames().
 */
public final class Gatekeepers {
  public static final int LOCATION_FALLBACK = 6; // xwf_customer_app_enable_location_fallback
}
