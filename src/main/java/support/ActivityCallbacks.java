/*
 * A process-wide singleton list that screens add themselves to and remove themselves from.
 * WindowRootFinder reads it directly to find each live window.
 */
package support;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The lifecycle observers of the screens now alive, in the order they registered: the screens'
 * windows for the view hierarchy dump.
 */
public class ActivityCallbacks {
    private static final ActivityCallbacks instance = new ActivityCallbacks();

    /**
     * Copy-on-write, so a reader iterating it works on a fixed snapshot while observers register
     * or unregister. It is package-private for WindowRootFinder.
     */
    final List<LifecycleObserver> observers = new CopyOnWriteArrayList<LifecycleObserver>();

    public static ActivityCallbacks getInstance() {
        return instance;
    }

    public void register(LifecycleObserver observer) {
        observers.add(observer);
    }

    public void unregister(LifecycleObserver observer) {
        observers.remove(observer);
    }
}
