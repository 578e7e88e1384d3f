/*
 * Analytics metadata map for weak-signal changes. Its constructor stores the notification
 * preference, the RSSI and whether the signal is weak, both as fields and as map entries under
 * matching keys.
 */
package com.sybera.customer.receiver;

import java.util.HashMap;

class WeakSignalParams extends HashMap {
  final WifiStateChangedReceiver owner;
  final boolean notifsEnabled;
  final int rssi;
  final boolean isCurrentSignalWeak;
  
  WeakSignalParams(WifiStateChangedReceiver owner, boolean notifsEnabled, int rssi, boolean isCurrentSignalWeak) {
    this.owner = owner;
    this.notifsEnabled = notifsEnabled;
    this.rssi = rssi;
    this.isCurrentSignalWeak = isCurrentSignalWeak;
    put("notifsEnabled", this.notifsEnabled);
    put("rssi", this.rssi);
    put("isCurrentSignalWeak", this.isCurrentSignalWeak);
  }
}
