/*
 * Ping test that sends ten packets with numeric, quiet output and reports the average round-trip
 * time.
 */
package com.sybera.network_monitoring.ping;

import java.util.HashMap;

public class ICMPPing extends PingTestBase {

  @Override
  protected Number getResult(HashMap<String, Object> result) {
    return getRttAvg(result);
  }

  @Override
  protected String getPingOptions() {
    return "-n -q -c 10";
  }
}
