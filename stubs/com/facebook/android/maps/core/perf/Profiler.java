/*
 * Stand-in for the maker's map engine profiler (com.facebook.android.maps.core.perf.Profiler):
 * counters that record how often and how long (in nanoseconds) a step ran, and a tile decode
 * error count that also logs each error.
 */
package com.facebook.android.maps.core.perf;

import com.facebook.b.a.a_2;

public final class Profiler {
  public static final Counter markerHitTest = new Counter();
  public static final Counter markerDraw = new Counter();
  public static final Counter infoWindowDraw = new Counter();
  public static final ErrorCounter tileDecodeErrors = new ErrorCounter();

  private Profiler() {}

  public static long now() {
    return System.nanoTime();
  }

  public static final class Counter {
    public long count;
    public long totalNanos;

    public synchronized void record(long nanos) {
      count++;
      totalNanos += nanos;
    }
  }

  public static final class ErrorCounter {
    public long count;

    public synchronized void log(Throwable t) {
      count++;
      a_2.d(Profiler.class, t, "tile decode error");
    }
  }
}
