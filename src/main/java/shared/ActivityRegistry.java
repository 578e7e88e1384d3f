/*
 * getInstance builds the single registry under a class lock, subscribes it to the bus that
 * getCached returns for injector.d(), and only then stores it in the volatile field. Activities
 * add themselves with register. Each event of the class that getEventClass names runs onEvent over
 * the current list.
 */
package shared;

import android.app.Activity;

import com.facebook.content.event.ContentEvent;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.sybera.common.events.locale.LocaleChangedEvent;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens that follow the app's language: when the language changes (the locale-changed event
 * on the sessionless bus, delivered on the main thread), each registered activity still alive is
 * recreated in it. Activities are held weakly.
 */
public class ActivityRegistry extends BusSubscriber {
    private static volatile ActivityRegistry instance;
    /**
     * A copy-on-write list lets onEvent remove entries while iterating, because its iterator walks
     * a snapshot and never throws ConcurrentModificationException.
     */
    private final List<WeakReference<Activity>> activities = new CopyOnWriteArrayList<WeakReference<Activity>>();

    public static final ActivityRegistry getInstance(bl injector) {
        if (instance == null) {
            synchronized (ActivityRegistry.class) {
                bx scope = bx.a(instance, injector);
                if (scope != null) {
                    try {
                        ActivityRegistry registry = new ActivityRegistry();
                        // Subscribing before the assignment means any registry visible to other
                        // threads is already receiving events.
                        SessionlessEventBus.getCached(injector.d()).register(registry);
                        instance = registry;
                    } finally {
                        scope.a();
                    }
                }
            }
        }
        return instance;
    }

    public void register(Activity activity) {
        // Duplicates are kept, so an activity registered twice is recreated twice per event.
        activities.add(new WeakReference<Activity>(activity));
    }

    @Override
    public Class getEventClass() {
        return LocaleChangedEvent.class;
    }

    @Override
    public void onEvent(ContentEvent event) {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            // Cleared or destroyed entries are dropped here, so the list shrinks only while an
            // event is handled.
            if (activity == null || activity.isDestroyed()) {
                activities.remove(reference);
            } else {
                activity.recreate();
            }
        }
    }
}
