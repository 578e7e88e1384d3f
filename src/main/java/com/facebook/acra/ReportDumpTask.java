/*
 * Runnable that lets a call to the detector's reportDump be queued and run later, with the reason
 * string captured at construction.
 */
package com.facebook.acra;

/**
 * Task to run to dump the report.
 */
class ReportDumpTask implements Runnable {
    final SigquitBasedANRDetector detector;
    final String reason;

    ReportDumpTask(SigquitBasedANRDetector detector, String reason) {
        this.detector = detector;
        this.reason = reason;
    }

    @Override
    public void run() {
        detector.reportDump(reason);
    }
}
