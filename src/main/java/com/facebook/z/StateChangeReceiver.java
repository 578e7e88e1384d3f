/*
 * Waits for network-state broadcasts after a network is enabled. It reports success once the
 * connection matches the SSID and has a nonzero IP address.
 */
package com.facebook.z;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Handler;

class StateChangeReceiver extends BroadcastReceiver {
  final NetworkScanReceiver owner;
  final Handler handler;
  final ReceiverTimeout timeout;

  StateChangeReceiver(NetworkScanReceiver owner, Handler handler, ReceiverTimeout timeout) {
    this.owner = owner;
    this.handler = handler;
    this.timeout = timeout;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    WifiInfo info = owner.connectCheck.wifiManager.getConnectionInfo();

    // A zero address means none is assigned yet; such broadcasts are ignored and the receiver
    // stays registered.
    if (WifiHelper.matchesInfo(info, owner.connectCheck.ssid) && info.getIpAddress() != 0) {
      context.unregisterReceiver(this);
      handler.removeCallbacks(timeout);
      owner.connectCheck.callback.onResult(true);
    }
  }
}
