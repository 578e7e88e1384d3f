/*
 * window() lets WindowRootFinder reach each live screen's window without knowing its type.
 */
package support;

import android.view.Window;

/**
 * Observes one screen while it is alive.
 */
public interface LifecycleObserver {
    Window window();
}
