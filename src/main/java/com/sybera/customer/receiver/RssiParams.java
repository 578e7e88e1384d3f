/*
 * Analytics metadata map holding one "rssi" entry, whose value is also kept in a field.
 */
package com.sybera.customer.receiver;

import java.util.HashMap;

class RssiParams extends HashMap {
  final WifiStateChangedReceiver owner;
  final int rssi;
  
  RssiParams(WifiStateChangedReceiver owner, int rssi) {
    this.owner = owner;
    this.rssi = rssi;
    put("rssi", this.rssi);
  }
}
