/*
 * connectEnterprise hands this to enableWifi, so onResult runs once wifi is on, and its argument
 * is ignored. The permission check picks one of two paths: either failure gets an exception, or a
 * fresh ScanResultsReceiver is registered and a scan is started.
 */
package com.facebook.z;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import java.security.AccessControlException;

/**
 * Checks the location permission and starts a WiFi scan; or returns a permission
 * error to the caller
 */
final class SsidScan implements ResultCallback<Void> {
  /**
   * The fields stay package-private, and the receiver is handed this whole object.
   */
  final WifiManager wifiManager;
  final String ssid;
  final ResultCallback success;

  /**
   * Set to ACCESS_COARSE_LOCATION in the constructor and never changed;
   * Context.checkSelfPermission needs API 23, which matches the target of connectEnterprise.
   */
  private final String permission;
  final Context context;
  final ResultCallback failure;

  SsidScan(Context context, ResultCallback failure, WifiManager wifiManager, String ssid,
           ResultCallback success) {
    this.context = context;
    this.failure = failure;
    this.wifiManager = wifiManager;
    this.ssid = ssid;
    this.success = success;
    this.permission = Manifest.permission.ACCESS_COARSE_LOCATION;
  }

  /**
   * The receiver is registered before the scan starts so that a fast results broadcast is not
   * missed.
   */
  private void startScan() {
    // A new receiver is registered for every scan.
    context.registerReceiver(
        new ScanResultsReceiver(this),
        new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
    );
    wifiManager.startScan();
  }

  @Override
  public void onResult(Void aVoid) {
    // Without the permission, failure gets an AccessControlException and no scan starts. Otherwise
    // success later gets true or false from ScanResultsReceiver.
    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
      // failure receives an AccessControlException from java.security here, not a
      // SecurityException.
      failure.onResult(new AccessControlException("MobileHome doesn't appear to " +
          "have location permissions.\n\nAndroid requires this permission in order to" +
          " scan and set up a wifi configuration. Please enable the the location permission" +
          " for the MobileHome app."));
    } else {
      startScan();
    }
  }
}
