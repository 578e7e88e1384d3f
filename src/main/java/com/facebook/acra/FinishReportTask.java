/*
 * Runnable that ends an ANR report on the detector: it clears the reporter's reporting flag, tells
 * the state listener the ANR is over, and, only when finished is true, logs and records the
 * recovery time.
 */
package com.facebook.acra;

import android.os.SystemClock;
import android.util.Log;

/**
 * Task to run to finish the report.
 */
class FinishReportTask implements Runnable {
    final SigquitBasedANRDetector detector;
    final boolean finished;

    FinishReportTask(SigquitBasedANRDetector detector, boolean finished) {
        this.detector = detector;
        this.finished = finished;
    }

    @Override
    public void run() {
        if (detector.reporter != null) {
            detector.reporter.setReporting(false);
        }
        if (detector.stateListener != null) {
            detector.stateListener.onAnrStateChanged(false);
        }
        if (finished) {
            Log.i(SigquitBasedANRDetector.TAG, "Reporting ANR finish");
            // Recovery time is uptime since detector.startTime, for example 12000 - 9500 = 2500
            // ms.
            long elapsed = SystemClock.uptimeMillis() - detector.startTime;
            detector.reportSink.recordRecovery(elapsed);
        }
    }
}
