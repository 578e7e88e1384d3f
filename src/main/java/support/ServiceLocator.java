/*
 * Wraps the injector returned by bc.get and maps a numeric id to an object in provide. getService
 * caches that object in a container slot, so each index is provided once per container. Ids with
 * no case throw.
 */
package support;

import android.content.Context;

import com.facebook.f.bc;
import com.facebook.f.bl;
import com.sybera.common.AppModule;
import com.sybera.customer.logging.AnalyticsLogger;

import shared.ActivityRegistry;

/**
 * The newer screens' name for the app's injector. Their generated code looks objects up by small
 * ids; each id is resolved through the injector's binding where the app has one, else through the
 * class's own provider. A container keeps what was looked up, one slot per index.
 */
public class ServiceLocator {
    protected final bl injector;

    protected ServiceLocator(bl injector) {
        this.injector = injector;
    }

    public static ServiceLocator get(Context context) {
        return new ServiceLocator(bc.get(context));
    }

    /**
     * The lock on the container means two threads asking for the same index get the same object.
     * The first call with index 2 and id 61 stores the tracker in slot 2, and later calls return
     * it. If provide throws, the slot stays null and the next call tries again.
     */
    public static Object getService(ServiceContainer container, int index, int id) {
        synchronized (container) {
            if (container.slots[index] == null) {
                container.slots[index] = container.locator.provide(id);
            }
            return container.slots[index];
        }
    }

    Object provide(int id) {
        // Ids 30, 45 and 75 all give the analytics logger. An unknown id throws
        // IllegalArgumentException, which getService passes on.
        switch (id) {
            case 12:
                return AppModule.getExecutorService(injector);
            case 30:
            case 45:
            case 75:
                return AnalyticsLogger.fromInjector(injector);
            case 61:
                return AppForegroundTracker.getInstance();
            case 68:
                return ActivityRegistry.getInstance(injector);
            case 77:
                return ActivityCallbacks.getInstance();
            default:
                throw new IllegalArgumentException("No binding for id " + id);
        }
    }
}
