/*
 * Logs a snapshot as one mobile_power_stats event. begin starts the event, lets the recorder write
 * the snapshot, adds the dimension and returns the session so the caller can add more fields.
 * report ends the event right away.
 */
package com.facebook.metrics.power;

import com.facebook.metrics.core.api.Snapshot;
import com.facebook.metrics.logging.api.MetricsHandler;
import com.facebook.metrics.logging.api.SessionLogger;

/**
 * Logs a snapshot as a mobile_power_stats event with a dimension.
 */
public class MobilePowerStatsReporter {
  private final SessionLogger session;
  private final MetricsHandler recorder;
  private String eventName = "mobile_power_stats";

  public MobilePowerStatsReporter(MetricsHandler recorder, SessionLogger aggregator) {
    this.recorder = recorder;
    this.session = aggregator;
  }

  /**
   * Returns null when stats is null, with no event started. It also returns null when the started
   * event is not active, after startSession has already run.
   */
  public SessionLogger begin(Snapshot stats, String dimension) {
    if (stats != null) {
      session.startSession(null, eventName);
      if (session.isActive()) {
        // The recorder writes its fields before the dimension is added.
        recorder.handle(stats, session);
        session.putString("dimension", dimension);
        return session;
      }
    }
    return null;
  }

  public void report(Snapshot stats, String dimension) {
    SessionLogger agg = begin(stats, dimension);
    if (agg != null) {
      agg.endSession();
    }
  }
}
