/* Stand-in for the maker's metrics framework network traffic metric (obfuscated n.a.e.b_2): bytes received and sent by the app. */
package com.facebook.metrics.core.network;

import com.facebook.metrics.core.api.Snapshot;

public class NetworkBytes extends Snapshot<NetworkBytes> {
  public long rxBytes;
  public long txBytes;

  @Override
  public NetworkBytes copyFrom(NetworkBytes other) {
    rxBytes = other.rxBytes;
    txBytes = other.txBytes;
    return this;
  }

  @Override
  public NetworkBytes difference(NetworkBytes previous, NetworkBytes out) {
    if (out == null) {
      out = new NetworkBytes();
    }
    if (previous == null) {
      return out.copyFrom(this);
    }
    out.rxBytes = rxBytes - previous.rxBytes;
    out.txBytes = txBytes - previous.txBytes;
    return out;
  }

  @Override
  public String toString() {
    return "NetworkBytes{rxBytes=" + rxBytes + ", txBytes=" + txBytes + '}';
  }
}
