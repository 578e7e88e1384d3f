/*
 * Detects a stalled main thread by posting a counter-increment message to its handler and
 * checking, on each detector poll, whether the counter moved. onTick adds up stalled time. At 5000
 * ms it captures the main thread's stack, then either marks the stall as blacklisted or notifies
 * listeners and writes a report. When the counter moves again, handleRecovery reports recovery and
 * posts the next tick. flush starts or resumes the detector thread that drives onTick, and
 * resetWatchdog runs when it starts so the stored tick cannot match.
 */
package com.facebook.acra;

import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class AnrWatchdog implements ReportingSwitch {
  private static final String TAG = AnrWatchdog.class.getSimpleName();
  /**
   * Entries are "ClassName.methodName" strings, matched by isBlacklisted.
   */
  private static final List blacklist = new BlacklistedFrames();

  private final Handler handler;
  private final TickCounter tickCounter;
  private final ReportWriter reportWriter;
  private final Throwable anrException;
  private AnrTraceListener traceListener;
  private AnrReporter reporter;
  /**
   * Counter value seen at the previous poll; -1 after a reset, which the 0..9 counter never
   * equals, so the first poll counts as responsive.
   */
  private int lastTick;
  /**
   * Accumulated stalled time in ms, set back to zero whenever the counter moves.
   */
  private long tickElapsed;
  private AnrStatus anrState = AnrStatus.NO_ANR_DETECTED;
  private AnrDetectorThread detector;
  private AnrStateListener stateListener;
  private static AnrWatchdog instance;
  private boolean ignoreDebugger;
  /**
   * Time at which reportAnr wrote the report, used by handleRecovery to measure how long recovery
   * took.
   */
  private long anrTimestamp = -1;
  long startTime; // set by the detector thread when its loop starts

  int normalPriority; // what thread priority to set for non-ANR operations
  int anrPriority; // what thread priority to set when handling an ANR

  /**
   * Construct a new ANR watchdog (private since it's managed as a singleton)
   */
  private AnrWatchdog(
      TickCounter tickCounter,
      ReportWriter reportWriter,
      AnrStateListener stateListener,
      Handler handler,
      int normalPriority,
      int anrPriority) {
    this.handler = handler;
    this.tickCounter = tickCounter;
    this.reportWriter = reportWriter;
    this.stateListener = stateListener;
    anrException = new AnrException("ANR detected by ANRWatchdog");
    this.normalPriority = normalPriority;
    this.anrPriority = anrPriority;
  }

  /**
   * Later calls return the first instance and ignore their arguments.
   */
  public static synchronized AnrWatchdog getInstance(
      TickCounter tickCounter,
      ReportWriter reportWriter,
      AnrStateListener stateListener,
      Handler handler,
      int normalPriority,
      int anrPriority) {
    if (instance == null) {
      instance =
          new AnrWatchdog(
              tickCounter,
              reportWriter,
              stateListener,
              handler,
              normalPriority,
              anrPriority);
    }

    return instance;
  }

  private void reportAnr(long tickElapsed,
      StackTraceElement[] mainStackTrace,
      AnrTraceListener traceListener,
      String tracerOutput)
      throws IOException {
    if (traceListener != null) {
      traceListener.onReportStart();
    }

    // Stored so recovery can be timed: a report at 10000 ms followed by recovery at 16500 ms gives
    // 6500 ms.
    anrTimestamp = elapsedRealtime();
    anrException.setStackTrace(mainStackTrace);
    Log.e(TAG, "Generating ANR Report", anrException);
    reportWriter.writeReport(
        tickElapsed, !hasReporter(), tracerOutput, 2, this.startTime);

    if (traceListener != null) {
      traceListener.onReportEnd();
    }
  }

  /**
   * An empty stack trace is never blacklisted.
   */
  public static boolean isBlacklisted(StackTraceElement[] stacktrace) {
    boolean blacklisted = false;
    for (StackTraceElement e : stacktrace) {
      String cur = e.getClassName() + "." + e.getMethodName();
      if (blacklist.contains(cur)) {
        blacklisted = true;
        break;
      }
    }
    return blacklisted;
  }

  private synchronized AnrDetectorThread getDetector(AnrWatchdog watchdog) {
    // A Thread can be started only once, so a detector that has started and then stopped is
    // replaced by a new one polling every 5000 ms.
    if (detector == null || (detector.started.get() && !detector.running)) {
      detector = new AnrDetectorThread(watchdog, 5000L);
    }
    return detector;
  }

  /**
   * Handle recovering from an ANR (i.e. report recovery state to listeners)
   */
  private void handleRecovery() {
    // Listeners hear false only after they heard true; blacklisted stalls end silently.
    if (anrState == AnrStatus.REPORTABLE_ANR_DETECTED) {
      if (isRecovered()) {
        Log.i(TAG, "Reporting ANR Dump: RECOVERED");
        long timeToRecover = elapsedRealtime() - anrTimestamp;
        reportWriter.reportRecovery(timeToRecover);
      }
      if (stateListener != null) {
        stateListener.onAnrStateChanged(false);
      }
      if (reporter != null) {
        reporter.onAnrStateChanged(false);
      }
    }
    anrState = AnrStatus.NO_ANR_DETECTED;
    // Posting the next tick here gives the main thread one new counter message per responsive
    // poll.
    postTickMessage();
  }

  private boolean isRecovered() {
    // With no reporter set, falls back to the registry's static checks.
    return (reporter != null) ? reporter.isRecovered() : ReporterRegistry.isAnyReporterEnabled();
  }

  private boolean isReportable() {
    return (reporter != null) ? reporter.isReportable() : ReporterRegistry.isEnabled();
  }

  private boolean hasReporter() {
    return reporter != null;
  }

  private boolean shouldIgnoreDebugger() {
    // ignoreDebugger is set through setEnabled.
    return ignoreDebugger && Debug.isDebuggerConnected();
  }

  private void postTickMessage() {
    Message msg = Message.obtain(handler, tickCounter);
    // setAsynchronous needs API 16; asynchronous messages are not held back by synchronization
    // barriers in the looper.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      MessageCompat.markAsynchronous(msg);
    }
    handler.sendMessage(msg);
  }

  /**
   * Reset the watchdog to a default state (invoked from ANRDetectorThread when it starts)
   */
  public void resetWatchdog() {
    this.lastTick = -1;
    postTickMessage();
    synchronized (this) {
      if (traceListener != null) {
        traceListener.onPause();
      }
    }
  }

  public void onTick(long tickElapsed) throws IOException {
    int tick = tickCounter.getTick();
    AnrTraceListener currentTraceListener;
    synchronized (this) {
      currentTraceListener = traceListener;
    }
    boolean uiThreadResponsive = tick != lastTick;

    // Each stalled poll adds the poll interval, so with 5000 ms the first unchanged poll already
    // reaches the 5000 ms threshold; with ignoring enabled and a debugger attached, a stall counts
    // as responsive.
    if (!uiThreadResponsive && !shouldIgnoreDebugger()) {
      this.tickElapsed += tickElapsed;
    } else {
      // A zero total leads to the recovery path below, with priority raised only while recovery is
      // handled.
      this.tickElapsed = 0;
    }

    // UI Thread has unblocked or is unblocked. Go back to measuring ticks.
    if (this.tickElapsed == 0) {
      if (currentTraceListener != null) {
        currentTraceListener.collectTrace(false);
      }

      Process.setThreadPriority(anrPriority);
      handleRecovery();
      Process.setThreadPriority(normalPriority);
      if (currentTraceListener != null) {
        currentTraceListener.onPause();
      }
    } else if (this.tickElapsed >= 5000L) {
      // Once a stall is reported, later stalled polls only refresh the full trace; no second
      // report is written until recovery.
      if (anrState == AnrStatus.REPORTABLE_ANR_DETECTED) {
        if (currentTraceListener != null) {
          currentTraceListener.collectTrace(true);
        }
      } else if (anrState == AnrStatus.NO_ANR_DETECTED) {
        // The stack trace comes from the handler's looper thread, the one whose stall is measured.
        Thread t = handler.getLooper().getThread();

        StackTraceElement[] mainStackTrace = t.getStackTrace();

        String tracerOutput = null;
        // A blacklisted stall is tracked but never reported or announced to listeners.
        if (isBlacklisted(mainStackTrace)) {
          anrState = AnrStatus.BLACKLISTED_ANR_DETECTED;
        } else {
          anrState = AnrStatus.REPORTABLE_ANR_DETECTED;
          // Alert listeners that we have detected an ANR.
          if (stateListener != null) {
            stateListener.onAnrStateChanged(true);
          }
          if (reporter != null) {
            reporter.onAnrStateChanged(true);
          }
          if (currentTraceListener != null) {
            tracerOutput = currentTraceListener.collectTrace(true);
          }

          // State and listeners are already updated. The report itself is written only when
          // isReportable() returns true.
          if (isReportable()) {
            Process.setThreadPriority(anrPriority); // make sure we correctly handle an ANR
            reportAnr(tickElapsed, mainStackTrace, currentTraceListener, tracerOutput);
            Process.setThreadPriority(normalPriority);
          }
        }
      }
    }

    // Recorded after the checks, so the next poll compares against this value.
    lastTick = tick;
  }

  public void reportError(String message, Throwable e2) {
    if (reporter != null) {
      reporter.reportError(message, e2);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Enabling makes polls ignore stalls while a debugger is attached.
    this.ignoreDebugger = enabled;
  }

  public long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }

  @Override
  public void flush() {
    getDetector(this).startOrResume();
  }

  @Override
  public boolean isEnabled() {
    return true;
  }
}
