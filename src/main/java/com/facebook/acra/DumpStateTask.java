/*
 * Runnable that lets a call to the detector's dumpState be queued and run later, passing the
 * enabled flag captured at construction.
 */
package com.facebook.acra;

/**
 * Task to run to dump the state.
 */
class DumpStateTask implements Runnable {
    final SigquitBasedANRDetector detector;
    final boolean enabled;

    DumpStateTask(SigquitBasedANRDetector detector, boolean enabled) {
        this.detector = detector;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        detector.dumpState(enabled);
    }
}
