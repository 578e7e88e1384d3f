package com.facebook.z;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

/**
 * Receives a broadcast when new WiFi scan results are available, then checks if it includes
 * the configured SSID
 */
class ScanResultsReceiver extends BroadcastReceiver {
  final SsidScan config;

  ScanResultsReceiver(SsidScan config) {
    this.config = config;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Unregisters first so this one-shot receiver reports at most once, even if later scan-results
    // broadcasts arrive.
    context.unregisterReceiver(this);

    for (ScanResult scan : config.wifiManager.getScanResults()) {
      if (WifiHelper.matchesScan(scan, config.ssid)) {
        config.success.onResult(true);
        return;
      }
    }

    config.success.onResult(false);
  }
}
