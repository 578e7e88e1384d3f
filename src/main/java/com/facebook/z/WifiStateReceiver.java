/*
 * Calls onEnabled with null and unregisters itself on the first broadcast that arrives while Wi-Fi
 * is enabled. Broadcasts received while Wi-Fi is disabled leave it registered.
 */
package com.facebook.z;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Waits for an asynchronous Wifi state change, then continues executing with an arbitrary callback
 */
final class WifiStateReceiver extends BroadcastReceiver {
  final WifiManager wifiManager;

  final ResultCallback onEnabled;
  final ResultCallback onFailure;

  WifiStateReceiver(WifiManager wifiManager, ResultCallback onEnabled,
                    ResultCallback onFailure) {
    this.wifiManager = wifiManager;
    this.onEnabled = onEnabled;
    this.onFailure = onFailure;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // An exception from the check, from unregistering or from onEnabled goes to onFailure.
    try {
      if (wifiManager.isWifiEnabled()) {
        context.unregisterReceiver(this);
        this.onEnabled.onResult(null);
      }
    } catch (Exception e) {
      // Anything thrown by onFailure is swallowed so it cannot escape onReceive.
      try {
        onFailure.onResult(e);
      } catch (Exception f) {
        // Give up
      }
    }
  }
}
