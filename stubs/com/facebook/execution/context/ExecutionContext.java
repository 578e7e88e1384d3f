/* Stand-in for the maker's execution context: the injector a scoped object was created in. */
package com.facebook.execution.context;

import com.facebook.injection.Injector;

public final class ExecutionContext {
  private final Injector injector;

  private ExecutionContext(Injector injector) {
    this.injector = injector;
  }

  public static ExecutionContext fromInjector(Injector injector) {
    return new ExecutionContext(injector);
  }
}
