/*
 * Starts with every slot null; ServiceLocator.getService fills a slot on its first lookup, under
 * the container's lock.
 */
package support;

/**
 * What one object looked up through a ServiceLocator, by index.
 */
public class ServiceContainer {
    final ServiceLocator locator;
    final Object[] slots;

    public ServiceContainer(ServiceLocator locator, int size) {
        this.locator = locator;
        this.slots = new Object[size];
    }
}
