/*
 * Keeps the shared foreground state in public mutable fields of one process-wide instance.
 * BackgroundCheckRunnable reads isPaused, clears isBackgroundCheckScheduled and may set
 * isInBackground.
 */
package support;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app is in the background: set by a check one second after a screen pauses when no
 * screen has resumed since, cleared when a screen resumes, which tells the listeners
 * (ForegroundListener.onForeground). Used on the main thread only.
 */
public class AppForegroundTracker {
    private static final AppForegroundTracker instance = new AppForegroundTracker();

    public boolean isPaused;
    /**
     * True while a check is posted; the check clears it when it runs.
     */
    public boolean isBackgroundCheckScheduled;
    public boolean isInBackground;
    /**
     * Raw and copy-on-write: iteration runs over a snapshot, so adding or removing a listener
     * meanwhile does not disturb it.
     */
    public final List listeners = new CopyOnWriteArrayList();

    public static AppForegroundTracker getInstance() {
        return instance;
    }
}
