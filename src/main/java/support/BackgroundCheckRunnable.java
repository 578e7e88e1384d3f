/*
 * Reads and writes the tracker's plain fields directly, so it must run on the same thread that
 * sets them.
 */
package support;

/**
 * The check posted one second after a pause: still paused means the app went to the background.
 */
public class BackgroundCheckRunnable implements Runnable {
    private final AppForegroundTracker tracker;

    public BackgroundCheckRunnable(AppForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // Cleared first, even when the app has resumed meanwhile, so a later pause can post a new
        // check.
        tracker.isBackgroundCheckScheduled = false;
        if (tracker.isPaused) {
            tracker.isInBackground = true;
        }
    }
}
