/*
 * An abstract source of closeable handles, acquired with a reason and an integer.
 */
package com.facebook.resource;

public abstract class ResourcePool {
  public abstract NoOpCloseable acquire(String reason, int identifier);
}
