/*
 * Forwards app state changes to BatteryMetricsLogger. A move to the foreground records a snapshot
 * tagged "foreground", and a move to the background one tagged "background".
 */
package com.sybera.common.logging;

import com.sybera.common.ForegroundListener;

class AppStateListener implements ForegroundListener {

  final BatteryMetricsLogger monitor;

  AppStateListener(BatteryMetricsLogger monitor) {
    this.monitor = monitor;
  }

  @Override
  public void onForeground() {
    monitor.logBatteryMetrics("foreground");
  }
  @Override
  public void onBackground() {
    monitor.logBatteryMetrics("background");
  }
}
