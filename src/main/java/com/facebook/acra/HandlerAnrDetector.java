package com.facebook.acra;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * ANR detection based on ticks posted to the main thread handler.
 * <p>
 * If the tick count has not changed since the previous check, the current main thread stack trace
 * is reported, unless it matches an ignored frame or the previously seen stack trace. Once the
 * tick count changes again, the recovery is reported.
 */
public class HandlerAnrDetector implements ReportingSwitch {
    private static final List ignoredFrames = new IgnoredFrames();
    /**
     * Tag name for logging.
     */
    private static final String tag = AnrWatchdog.class.getSimpleName();
    /**
     * Always set to true by the constructor.
     */
    final boolean reportOnly;
    long lastReportId;
    /**
     * The Handler to push ticks to
     */
    private final Handler handler;
    /**
     * The anrError error object inspected to generate the report.
     */
    private final Throwable anrError;
    /**
     * ANR Listener to notify of state changes.
     */
    private AnrStateListener stateListener;
    /**
     * Source for ticks.
     */
    private final TickCounter tickSource;
    private final ReportWriter reportSink;
    /**
     * The tick count seen at the previous check.
     */
    private int lastTickCount;
    /**
     * Timestamp for anr start.
     */
    private long anrStartedAt = -1;

    /**
     * Last main-thread stack that was not ignored. A new stack is reported only if it differs from
     * this one. It is not cleared on recovery, so a later episode with an identical stack is not
     * reported again.
     */
    private StackTraceElement[] lastStackTrace;

    /**
     * true while an ANR is in progress.
     */
    private boolean anrActive;
    private boolean debuggerAware;
    /**
     * ANR logger implementation.
     */
    private AnrReporter listener;
    /**
     * Shared watchdog thread, replaced only once it has stopped.
     */
    private static AnrDetector watchdog;
    private AnrTraceListener stackSampler;

    /**
     * Construct a new watchdog with the specified options.
     *
     * @param tickSource     the Strategy for generating periodic ticks
     * @param reportSink     the ReportSink to send reports to
     * @param stateListener  an Optional listener for ANR state changes
     * @param mainThreadHandler the main thread Handler
     */
    public HandlerAnrDetector(TickCounter tickSource, ReportWriter reportSink,
                              AnrStateListener stateListener, Handler mainThreadHandler) {
        this.handler = mainThreadHandler;
        this.tickSource = tickSource;
        this.reportSink = reportSink;
        this.stateListener = stateListener;
        this.anrError = new AnrException("ANR detected by ANRWatchdog");
        this.reportOnly = true;
    }

    /**
     * Listeners are notified only on the first check of an episode. Later checks while still stuck
     * only re-sample the stack.
     */
    private void reportAnr(long elapsed, String message) throws IOException {
        if (!anrActive) {
            anrActive = true;
            anrStartedAt = now();
            if (stateListener != null) {
                stateListener.onAnrStateChanged(true);
            }
            if (listener != null) {
                listener.onAnrStateChanged(true);
            }
        }
        StackTraceElement[] currentStackTrace = handler.getLooper().getThread().getStackTrace();

        // skip ignored stacks and stacks identical to the last one seen
        if (!isIgnoredStack(currentStackTrace) && !Arrays.deepEquals(lastStackTrace,
                currentStackTrace)) {
            lastStackTrace = currentStackTrace;
            if (shouldReport()) {
                // Reset on every reported stack, so the recovery duration counts from the last
                // report, or from the first stuck check when none was reported.
                anrStartedAt = now();
                anrError.setStackTrace(currentStackTrace);
                Log.e(tag, "Generating ANR Report", anrError);
                reportSink.writeReport(elapsed, !hasListener(), message, 1, lastReportId);
            }
        }
    }

    /**
     * Frames are matched as exact "ClassName.methodName" strings. The first match wins, and an
     * empty stack is never ignored.
     */
    public static boolean isIgnoredStack(StackTraceElement[] currentStackTrace) {
        boolean result = false;
        for (StackTraceElement element : currentStackTrace) {
            String frameName = element.getClassName() + "." + element.getMethodName();
            if (ignoredFrames.contains(frameName)) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Static and synchronized, so exactly one thread runs process-wide. Later detectors get the
     * thread bound to the first instance. A Thread can be started only once, so a stopped one is
     * replaced.
     */
    private static synchronized AnrDetector obtainWatchdog(HandlerAnrDetector instance) {
        if (watchdog == null || (watchdog.getState() != Thread.State.NEW && !watchdog.running)) {
            watchdog = new AnrDetector(instance, 5L);
        }
        return watchdog;
    }

    /**
     * Posts the next tick even when no ANR was active, so every healthy check re-arms the handler.
     */
    private void recoverFromAnr() {
        if (anrActive) {
            anrActive = false;
            if (shouldReport()) {
                Log.i(tag, "Reporting ANR Dump: RECOVERED");
                long elapsed = now() - anrStartedAt;
                reportSink.reportRecovery(elapsed);
            }
            if (stateListener != null) {
                stateListener.onAnrStateChanged(false);
            }
            if (listener != null) {
                listener.onAnrStateChanged(false);
            }
        }
        // post the next tick
        postTick();
    }

    /**
     * A listener, when set, decides. Otherwise the registry value is used.
     */
    private boolean shouldReport() {
        boolean enabled;
        if (hasListener()) {
            enabled = listener.isReportable();
        } else {
            enabled = ReporterRegistry.isEnabled();
            Log.i(tag, "Using cached ANR GK: " + enabled);
        }
        return enabled;
    }

    private boolean hasListener() {
        return listener != null;
    }

    /**
     * An attached debugger counts only after setEnabled(true).
     */
    private boolean isDebuggerAttached() {
        return debuggerAware && Debug.isDebuggerConnected();
    }

    /**
     * Asynchronous messages are not held back by sync barriers, so a tick is delayed only by a
     * genuinely busy main thread.
     */
    private void postTick() {
        // use a Message so it can be marked as asynchronous
        Message m = Message.obtain(handler, tickSource);
        if (Build.VERSION.SDK_INT >= 16) {
            MessageUtils.markAsynchronous(m);
        }
        m.sendToTarget();
    }

    public void reset() {
        // -1 makes the next check see a change, unless getTick() itself returns -1, so it recovers
        // and posts a tick instead of reporting.
        lastTickCount = -1;
        postTick();
    }

    public void onTick(long elapsed) throws IOException {
        int ticks = tickSource.getTick();

        AnrTraceListener localSampler;
        // Read once under the lock, so the null checks and calls below all use the same sampler.
        synchronized (this) {
            localSampler = stackSampler;
        }
        // An attached debugger counts as progress, so pausing the main thread at a breakpoint is
        // not reported.
        if (ticks != lastTickCount || isDebuggerAttached()) {
            if (localSampler != null) {
                localSampler.collectTrace(false);
            }
            recoverFromAnr();
            if (localSampler != null) {
                localSampler.onPause();
            }
        } else {
            // No tick is posted here. The earlier one is still queued, and its execution is what
            // changes the count.
            String message = null;
            if (localSampler != null) {
                message = localSampler.collectTrace(true);
                if (shouldReport()) {
                    localSampler.onReportStart();
                }
            }
            reportAnr(elapsed, message);
            if (localSampler != null) {
                localSampler.onReportEnd();
            }
        }
        // Stored on both paths, so the next check compares against this one.
        lastTickCount = ticks;
    }

    public void logError(String message, Throwable t) {
        if (listener != null) {
            listener.reportError(message, t);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only controls whether an attached debugger suppresses reports. isEnabled stays true.
        debuggerAware = enabled;
    }

    public long now() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    @SuppressLint("BadMethodUse-java.lang.Thread.start")
    public void flush() {
        obtainWatchdog(this).start();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
