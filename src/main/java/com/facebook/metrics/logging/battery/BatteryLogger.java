/*
 * Writes three fields of a BatteryStats snapshot to a session under fixed keys; handle only
 * forwards to logBattery.
 */
package com.facebook.metrics.logging.battery;

import com.facebook.metrics.core.battery.BatteryStats;
import com.facebook.metrics.logging.api.MetricsHandler;
import com.facebook.metrics.logging.api.SessionLogger;

public class BatteryLogger implements MetricsHandler<BatteryStats> {

  public void logBattery(BatteryStats data, SessionLogger session) {
    // Each field is written every time, zeros included, unlike TimeMetricsLogger, which skips zero
    // values.
    session.putDouble("battery_pct", data.batteryPct);
    session.putLong("battery_realtime_ms", data.batteryRealtimeMs);
    session.putLong("charging_realtime_ms", data.chargingRealtimeMs);
  }

  @Override
  public void handle(BatteryStats data, SessionLogger session) {
    logBattery(data, session);
  }

}
