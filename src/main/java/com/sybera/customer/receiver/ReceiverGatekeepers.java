/*
 * Gives receiver-specific names to the gatekeeper ids that the receivers check, each taken from
 * GatekeeperIds.
 */
package com.sybera.customer.receiver;

import com.facebook.gk.GatekeeperIds;

public class ReceiverGatekeepers {
  public static final int SERVICES_GATEKEEPER = GatekeeperIds.SERVICES;
  public static final int WEAK_SIGNAL_TITLE_GATEKEEPER = GatekeeperIds.WEAK_SIGNAL_NEW_TITLE;
  public static final int MONITORING_GATEKEEPER = GatekeeperIds.NETWORK_MONITORING;
}
