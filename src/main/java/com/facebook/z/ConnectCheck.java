/*
 * Checks whether the device is on the given SSID and reports the outcome through the stored
 * callback. If the current connection already matches, success is posted to the main looper
 * through ConnectedRunnable. Otherwise a scan starts, and a NetworkScanReceiver takes over when
 * the scan-results broadcast arrives.
 */
package com.facebook.z;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

final class ConnectCheck implements ResultCallback<Void> {
  final WifiManager wifiManager;
  final String ssid;
  final Context context;
  final ResultCallback callback;

  ConnectCheck(WifiManager wifiManager, String ssid, Context context,
               ResultCallback callback) {
    this.wifiManager = wifiManager;
    this.ssid = ssid;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onResult(Void aVoid) {
    WifiInfo current = wifiManager.getConnectionInfo();

    if (WifiHelper.matchesInfo(current, ssid)) {
      // We're already successfully connected
      new Handler(context.getMainLooper()).post(new ConnectedRunnable(this));
    } else {
      // Scan for the network, then enable its configured network once the results arrive
      wifiManager.startScan();
      // The receiver reads wifiManager, ssid and callback back from this instance.
      NetworkScanReceiver receiver = new NetworkScanReceiver(this);
      context.registerReceiver(
          receiver,
          new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
      );
    }
  }
}
