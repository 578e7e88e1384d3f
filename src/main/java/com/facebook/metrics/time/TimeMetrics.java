/*
 * A snapshot of two clock readings in milliseconds. It supports copying, field-by-field
 * differences between two snapshots, and value equality over both fields.
 */
package com.facebook.metrics.time;

import com.facebook.metrics.core.api.Snapshot;

public class TimeMetrics extends Snapshot<TimeMetrics> {
  public long uptimeMs;
  public long realtimeMs;

  /**
   * Copies data from another TimeMetrics instance into this one.
   */
  @Override
  public TimeMetrics copyFrom(TimeMetrics snapshot) {
    uptimeMs = snapshot.uptimeMs;
    realtimeMs = snapshot.realtimeMs;
    return this;
  }

  @Override
  public TimeMetrics difference(TimeMetrics previous, TimeMetrics out) {
    // A caller-supplied out is reused and overwritten; a new one is created only when out is null.
    if (out == null) {
      out = new TimeMetrics();
    }
    if (previous == null) {
      // No baseline: report the absolute values
      out.copyFrom(this);
    } else {
      // For example, uptime 1500 now and 1000 before gives 500. The fields are plain long
      // subtraction, so the result is negative if previous is later.
      out.uptimeMs = uptimeMs - previous.uptimeMs;
      out.realtimeMs = realtimeMs - previous.realtimeMs;
    }
    return out;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (null == o || getClass() != o.getClass()) {
      return false;
    }

    TimeMetrics other = (TimeMetrics) o;
    return uptimeMs == other.uptimeMs && realtimeMs == other.realtimeMs;
  }

  @Override
  public int hashCode() {
    // Each long is folded to an int by XORing its high and low 32 bits. For example, uptimeMs=1
    // and realtimeMs=2 give 31*1+2=33.
    return 31 * ((int) (uptimeMs ^ (uptimeMs >>> 32))) +
        ((int) (realtimeMs ^ (realtimeMs >>> 32)));
  }

  @Override
  public String toString() {
    return "TimeMetrics{" +
        "uptimeMs=" + uptimeMs +
        ", realtimeMs=" + realtimeMs +
        '}';
  }
}
