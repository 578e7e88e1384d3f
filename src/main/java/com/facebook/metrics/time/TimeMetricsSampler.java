/*
 * Fills a TimeMetrics snapshot with the current values of two Android clocks, and creates empty
 * snapshots.
 */
package com.facebook.metrics.time;

import android.os.SystemClock;

import com.facebook.metrics.core.api.Preconditions;
import com.facebook.metrics.core.api.Sampler;

public class TimeMetricsSampler extends Sampler<TimeMetrics> {

  @Override
  public boolean captureSnapshot(TimeMetrics res) {
    Preconditions.checkNotNull(res, "Null value passed to getSnapshot!");

    // elapsedRealtime counts time spent in deep sleep, while uptimeMillis does not.
    res.realtimeMs = SystemClock.elapsedRealtime();
    res.uptimeMs = SystemClock.uptimeMillis();
    // The capture always reports success.
    return true;
  }

  @Override
  public TimeMetrics newSnapshot() {
    return new TimeMetrics();
  }
}
