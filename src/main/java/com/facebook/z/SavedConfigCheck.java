/*
 * checkConfigured passes this to enableWifi as the step to run once wifi is on; the argument to
 * onResult is ignored, and each call ends in exactly one report, either to callback or to
 * errorCallback.
 */
package com.facebook.z;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Reports true when a saved EAP-TLS configuration for ssid exists and false when none does. If the
 * list cannot be read, it reports an error instead.
 */
final class SavedConfigCheck implements ResultCallback<Void> {
  final WifiManager wifiManager;
  final ResultCallback errorCallback;
  final String ssid;
  final ResultCallback callback;

  SavedConfigCheck(
      WifiManager wifiManager,
      ResultCallback errorCallback,
      String ssid,
      ResultCallback callback
  ) {
    this.wifiManager = wifiManager;
    this.errorCallback = errorCallback;
    this.ssid = ssid;
    this.callback = callback;
  }

  @Override
  public void onResult(Void aVoid) {
    // Read afresh on every call, so a network saved between calls is seen.
    List<WifiConfiguration> existingConfigurations =
        wifiManager.getConfiguredNetworks();
    // In some cases, Android may fail to retrieve the set of configured networks and return null
    // instead. If this happens we cannot proceed safely.
    if (existingConfigurations != null) {
      // The first match ends the search, so later duplicates do not matter.
      for (WifiConfiguration configuration : existingConfigurations) {
        // A saved network with the same SSID but without EAP-TLS does not count as a match.
        if (WifiHelper.matchesConfig(configuration, ssid)) {
          // A configuration for this network exists, so we are good to attempt a connection without
          // further configuration.
          callback.onResult(true);
          return;
        }
      }

      // No configuration found which matches this SSID
      callback.onResult(false);
    } else {
      // Only errorCallback hears about this case; callback gets nothing.
      errorCallback.onResult(new Exception("Unable to retrieve the list of configured networks"));
    }
  }
}
