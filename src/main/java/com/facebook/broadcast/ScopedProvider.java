package com.facebook.broadcast;

import com.facebook.execution.context.ExecutionContext;

/**
 * Base class that holds the execution context.
 */
public abstract class ScopedProvider implements ComponentMarker {

  private final ExecutionContext injector;

  /**
   * Subclasses pass in the execution context they were built with.
   */
  protected ScopedProvider(ExecutionContext injector) {
    this.injector = injector;
  }
}
