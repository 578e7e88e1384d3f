/*
 * Bus event with a package-private, non-final boolean that same-package code can change after
 * construction.
 */
package com.sybera.customer.model;

import com.sybera.common.events2.BusEvent;

public class FlagModel extends BusEvent {
  boolean wifiEnabled;
  public FlagModel(boolean wifiEnabled) {
    this.wifiEnabled = wifiEnabled;
  }
  public boolean isWifiEnabled() {
    return wifiEnabled;
  }
}
