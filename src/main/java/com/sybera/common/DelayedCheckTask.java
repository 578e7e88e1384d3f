/*
 * After a resume delay, hides the app if no activity is resumed, else makes a hidden app visible
 * and calls onForeground; then allows new checks.
 */
package com.sybera.common;

class DelayedCheckTask implements Runnable {
    final ForegroundDetector detector;

    DelayedCheckTask(final ForegroundDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        if (!detector.activityResumed) {
            detector.setAppVisible(false);
        } else if (!detector.appVisible) {
            detector.setAppVisible(true);
            detector.notifyForeground();
        }
        detector.delayPending = false;
    }
}
