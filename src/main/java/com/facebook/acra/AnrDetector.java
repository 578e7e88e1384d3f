/*
 * Runs a watchdog thread that calls the reporter's onTick once per timeout interval. Between ticks
 * it sleeps by waiting on its own monitor, so start and stopDetector can wake it with notify. The
 * first call to start launches the thread; later calls only clear paused and notify it.
 * stopDetector clears running and notifies, which ends the loop.
 */
package com.facebook.acra;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.TimeUnit;

class AnrDetector extends Thread {
  private static final String TAG = AnrDetector.class.getSimpleName();

  private long timeoutSeconds;
  private final HandlerAnrDetector reporter;
  boolean running;
  private boolean paused;

  AnrDetector(
      HandlerAnrDetector reporter,
      long timeoutSeconds) {
    this.reporter = reporter;
    this.timeoutSeconds = timeoutSeconds;
    setName("ANRDetector");
    setPriority(Thread.MAX_PRIORITY);
  }

  private void reportError(final Throwable e) {
    stopDetector();
    reporter.logError("ANRDetectorThread.onDetectorError", e);
  }

  public synchronized void stopDetector() {
    Log.d(TAG, "ANRDetectorThread stopDetector called");
    this.running = false;
    notify();
  }

  /**
   * run and start are both synchronized, so the new thread cannot test running until start has set
   * it to true; wait releases the monitor while the thread sleeps.
   */
  @Override
  public synchronized void run() {
    reporter.lastReportId = SystemClock.uptimeMillis();
    while (running) {
      if (!paused) {
        try {
          reporter.onTick(timeoutSeconds);
        } catch (Exception ex) {
          // An error from onTick stops the detector
          reportError(ex);
        }

        if (reporter.reportOnly) {
          long timeoutTimeMillis = TimeUnit.SECONDS.toMillis(timeoutSeconds);
          // Waits out the full interval even if notified early. With a 5 second timeout, a wake
          // after 1200 ms leaves 3800 ms still to wait; only running turning false ends the wait
          // sooner.
          while (running && timeoutTimeMillis > 0L) {
            long spentMillis = SystemClock.elapsedRealtime();
            try {
              wait(timeoutTimeMillis);
            } catch (InterruptedException e) {
            } finally {
              spentMillis = SystemClock.elapsedRealtime() - spentMillis;
              timeoutTimeMillis -= spentMillis;
            }
          }
        } else {
          try {
            wait(TimeUnit.SECONDS.toMillis(timeoutSeconds));
          } catch (InterruptedException e) {
          }
        }
      } else {
        try {
          wait();
        } catch (InterruptedException e) {
        }
      }
    }
    Log.d(TAG, "ANRDetectorThread run loop ending");
  }

  @SuppressLint("BadMethodUse-java.lang.Thread.start")
  @Override
  public synchronized void start() {
    paused = false;
    if (running) {
      Log.d(TAG, "ANRDetectorThread resuming");
      notify();
    } else {
      super.start();
      this.running = true;
      reporter.reset();
      Log.d(TAG, "ANRDetectorThread start finished");
    }
  }

}
