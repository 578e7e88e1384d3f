/*
 * Wraps one activity and returns its current window on each call to window(), for WindowRootFinder
 * to read the window's decor view and attributes.
 */
package support;

import android.app.Activity;
import android.view.Window;

/**
 * Observes an activity: its window.
 */
public class ActivityLifecycleObserver implements LifecycleObserver {
    private final Activity activity;

    public ActivityLifecycleObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Window window() {
        return activity.getWindow();
    }
}
