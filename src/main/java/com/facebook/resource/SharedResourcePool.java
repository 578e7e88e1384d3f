package com.facebook.resource;

/**
 * A pool that hands out the same shared instance on every acquire.
 */
public final class SharedResourcePool extends ResourcePool {
  private final static NoOpCloseable sharedInstance = new NoOpCloseable();

  /**
   * Ignores both arguments. Every caller gets the same instance, and since its close does nothing,
   * closing it affects no other caller.
   */
  @Override
  public NoOpCloseable acquire(String reason, int estimatedNumOfAcquires) {
    // Every object is shared!!
    return sharedInstance;
  }
}
