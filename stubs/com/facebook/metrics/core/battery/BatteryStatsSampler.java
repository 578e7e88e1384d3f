/*
 * Stand-in for the maker's metrics framework battery sampler: reads the sticky
 * ACTION_BATTERY_CHANGED broadcast; the realtime since the previous reading is added to the
 * charging or the battery total by the plug state seen then. No broadcast: no reading.
 */
package com.facebook.metrics.core.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;

import com.facebook.metrics.core.api.Sampler;

public class BatteryStatsSampler extends Sampler<BatteryStats> {
  private final Context context;
  private long lastRealtimeMs = -1;
  private boolean lastCharging;
  private long batteryRealtimeMs;
  private long chargingRealtimeMs;

  public BatteryStatsSampler(Context context) {
    this.context = context.getApplicationContext();
  }

  @Override
  public synchronized boolean captureSnapshot(BatteryStats snapshot) {
    Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    if (battery == null) {
      return false;
    }
    long now = SystemClock.elapsedRealtime();
    if (lastRealtimeMs >= 0) {
      if (lastCharging) {
        chargingRealtimeMs += now - lastRealtimeMs;
      } else {
        batteryRealtimeMs += now - lastRealtimeMs;
      }
    }
    lastRealtimeMs = now;
    lastCharging = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    snapshot.batteryPct = level < 0 || scale <= 0 ? 0 : level * 100.0 / scale;
    snapshot.batteryRealtimeMs = batteryRealtimeMs;
    snapshot.chargingRealtimeMs = chargingRealtimeMs;
    return true;
  }

  @Override
  public BatteryStats newSnapshot() {
    return new BatteryStats();
  }
}
