/* Stand-in for the maker's metrics framework network traffic sampler (obfuscated n.a.e.c): TrafficStats of the app's uid; fails where the device does not count them. */
package com.facebook.metrics.core.network;

import android.content.Context;
import android.net.TrafficStats;

import com.facebook.metrics.core.api.Sampler;

public class NetworkBytesSampler extends Sampler<NetworkBytes> {
  private final int uid;

  public NetworkBytesSampler(Context context) {
    uid = context.getApplicationInfo().uid;
  }

  @Override
  public boolean captureSnapshot(NetworkBytes snapshot) {
    long rx = TrafficStats.getUidRxBytes(uid);
    long tx = TrafficStats.getUidTxBytes(uid);
    if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
      return false;
    }
    snapshot.rxBytes = rx;
    snapshot.txBytes = tx;
    return true;
  }

  @Override
  public NetworkBytes newSnapshot() {
    return new NetworkBytes();
  }
}
