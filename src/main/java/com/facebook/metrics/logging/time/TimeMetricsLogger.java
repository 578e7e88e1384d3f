/*
 * Writes the uptime and realtime of a TimeMetrics snapshot to a session; handle forwards to
 * logTimes.
 */
package com.facebook.metrics.logging.time;

import com.facebook.metrics.time.TimeMetrics;
import com.facebook.metrics.logging.api.MetricsHandler;
import com.facebook.metrics.logging.api.SessionLogger;

public class TimeMetricsLogger implements MetricsHandler<TimeMetrics> {

  public void logTimes(TimeMetrics data, SessionLogger session) {
    // A value of 0 is left out. For example, realtimeMs=0 and uptimeMs=500 writes only uptime_ms.
    if (data.realtimeMs != 0) {
      session.putLong("realtime_ms", data.realtimeMs);
    }
    if (data.uptimeMs != 0) {
      session.putLong("uptime_ms", data.uptimeMs);
    }
  }

  @Override
  public void handle(TimeMetrics data, SessionLogger session) {
    logTimes(data, session);
  }

}
