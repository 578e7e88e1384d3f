/*
 * Stand-in for the maker's metrics framework BatteryStats: battery level (percent) and the
 * realtime spent on battery and on the charger. As a difference: level change and times over the
 * interval.
 */
package com.facebook.metrics.core.battery;

import com.facebook.metrics.core.api.Snapshot;

public class BatteryStats extends Snapshot<BatteryStats> {
  public double batteryPct;
  public long batteryRealtimeMs;
  public long chargingRealtimeMs;

  @Override
  public BatteryStats copyFrom(BatteryStats other) {
    batteryPct = other.batteryPct;
    batteryRealtimeMs = other.batteryRealtimeMs;
    chargingRealtimeMs = other.chargingRealtimeMs;
    return this;
  }

  @Override
  public BatteryStats difference(BatteryStats previous, BatteryStats out) {
    if (out == null) {
      out = new BatteryStats();
    }
    if (previous == null) {
      return out.copyFrom(this);
    }
    out.batteryPct = batteryPct - previous.batteryPct;
    out.batteryRealtimeMs = batteryRealtimeMs - previous.batteryRealtimeMs;
    out.chargingRealtimeMs = chargingRealtimeMs - previous.chargingRealtimeMs;
    return out;
  }

  @Override
  public String toString() {
    return "BatteryStats{batteryPct=" + batteryPct + ", batteryRealtimeMs=" + batteryRealtimeMs
        + ", chargingRealtimeMs=" + chargingRealtimeMs + '}';
  }
}
