/*
 * Adds nothing to ServiceContainer except typing its injector as Injector; the caller chooses the
 * size.
 */
package shared;

import support.ServiceContainer;

/**
 * What one screen looked up through the Injector, by index.
 */
public class InjectionContext extends ServiceContainer {
    public InjectionContext(Injector injector, int size) {
        super(injector, size);
    }
}
