/*
 * Builds a new list on each call from the registered observers' windows, taking each window's
 * decor view and current attributes. The list is a snapshot and does not follow later
 * registrations or unregistrations.
 */
package support;

import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the top-level windows: those of the screens now alive, oldest first.
 */
public class WindowRootFinder {
    public List<WindowRoot> getTopLevelWindows() {
        List<WindowRoot> roots = new ArrayList<WindowRoot>();
        for (LifecycleObserver observer : ActivityCallbacks.getInstance().observers) {
            Window window = observer.window();
            roots.add(new WindowRoot(window.getDecorView(), window.getAttributes()));
        }
        return roots;
    }
}
