/*
 * Handles the scan-results broadcast for a ConnectCheck. It looks up a configured network id for
 * the SSID and reports false if none exists. Otherwise it enables that network and waits for
 * network-state broadcasts through a StateChangeReceiver, with a delayed timeout posted on the
 * same Handler.
 */
package com.facebook.z;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;

class NetworkScanReceiver extends BroadcastReceiver {
  final ConnectCheck connectCheck;

  NetworkScanReceiver(ConnectCheck connectCheck) {
    this.connectCheck = connectCheck;
  }

  // Invoked when the network scan has finished
  @Override
  public void onReceive(Context context, Intent intent) {
    // Unregistering first keeps later scan broadcasts from repeating this lookup.
    context.unregisterReceiver(this);
    int network = WifiHelper.findNetworkId(connectCheck.wifiManager, connectCheck.ssid);

    // An id of -1 is treated as no matching network.
    if (network == -1) {
      this.connectCheck.callback.onResult(false);
    } else {
      connectCheck.wifiManager.enableNetwork(network, true);
      // With no looper argument this binds to the current thread's looper.
      final Handler handler = new Handler();

      ReceiverTimeout timeout = new ReceiverTimeout(context);
      StateChangeReceiver stateReceiver = new StateChangeReceiver(
          this, handler, timeout
      );
      // Each object needs the other, so this link is set after both exist.
      timeout.setReceiver(stateReceiver);

      context.registerReceiver(stateReceiver,
          new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
      // After 10 seconds (10 * 1000 ms) the timeout only unregisters the state receiver; no callback
      // fires on that timeout.
      handler.postDelayed(timeout, 10 * 1000);
    }
  }
}
