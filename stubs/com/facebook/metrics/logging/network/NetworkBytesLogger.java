/* Stand-in for the maker's metrics handler for network traffic (obfuscated n.b.e.a_2). */
package com.facebook.metrics.logging.network;

import com.facebook.metrics.core.network.NetworkBytes;
import com.facebook.metrics.logging.api.MetricsHandler;
import com.facebook.metrics.logging.api.SessionLogger;

public class NetworkBytesLogger implements MetricsHandler<NetworkBytes> {
  @Override
  public void handle(NetworkBytes data, SessionLogger session) {
    session.putLong("network_rx_bytes", data.rxBytes);
    session.putLong("network_tx_bytes", data.txBytes);
  }
}
