/*
 * Runs a background loop that calls the watchdog's onTick once per poll interval until it is
 * stopped. startOrResume starts the thread on first use and otherwise wakes it. stopDetector
 * clears running and wakes the thread so the loop exits. run holds this object's monitor except
 * while inside wait, which is how startOrResume and stopDetector get in and how their notify
 * reaches the waiting loop.
 */
package com.facebook.acra;

import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

class AnrDetectorThread extends Thread {
  private static final String TAG = AnrDetectorThread.class.getSimpleName();

  private final AnrWatchdog watchdog;
  boolean running;
  private boolean paused;
  private long pollIntervalMs;
  AtomicBoolean started;

  AnrDetectorThread(AnrWatchdog watchdog, long pollIntervalMs) {
    this.watchdog = watchdog;
    this.pollIntervalMs = pollIntervalMs;
    this.setName("ANRDetector");
    this.started = new AtomicBoolean(false);
  }

  /**
   * Stops first, so the loop ends after the current wait instead of polling a failing watchdog
   * again.
   */
  private void onDetectorError(Throwable e) {
    this.stopDetector();
    watchdog.reportError("ANRDetectorThread.onDetectorError", e);
  }

  public synchronized void startOrResume() {
    paused = false;
    if (running) {
      Log.d(TAG, "ANRDetectorThread resuming");
      notify();
    } else {
      // run is synchronized on this same monitor, so the new thread blocks until this method
      // returns, and by then running is already true.
      start();
      this.running = true;
      watchdog.resetWatchdog();
      Log.d(
          TAG,
          "ANRDetectorThread starting with priorities " + watchdog.normalPriority
              + " / " + watchdog.anrPriority);
      started.set(true);
    }
  }

  public synchronized void stopDetector() {
    Log.d(TAG, "ANRDetectorThread stopDetector called");
    running = false;
    this.notify();
  }

  @Override
  public synchronized void run() {
    Process.setThreadPriority(watchdog.normalPriority);
    watchdog.startTime = SystemClock.uptimeMillis();
    while (running) {
      if (!paused) {
        try {
          watchdog.onTick(pollIntervalMs);
        } catch (Exception e1) {
          onDetectorError(e1);
        }

        long waitTimeLeft = pollIntervalMs;
        // Keeps waiting for the remainder when woken early: a 5000 ms interval woken by notify
        // after 1200 ms waits another 3800 ms, while stopDetector ends the wait at once.
        while (running && waitTimeLeft > 0) {
          long startTime = SystemClock.elapsedRealtime();
          try {
            wait(waitTimeLeft);
          } catch (InterruptedException e) {
            // it's okay to be interrupted; keep waiting for the time left
          } finally {
            waitTimeLeft = waitTimeLeft - (SystemClock.elapsedRealtime() - startTime);
          }
        }
      } else {
        try {
          wait();
        } catch (InterruptedException e2) {
          // again, don't care - was interrupted, so just loop again
        }
      }
    }
    Log.d(TAG, "ANRDetectorThread run loop ending");
  }
}
