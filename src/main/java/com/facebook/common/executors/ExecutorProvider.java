/*
 * Supplies a lazily created, process-wide ExecutorProvider that wraps a delegate built from an
 * injector. getInstance checks the volatile instance and, under the class lock, builds it from the
 * application injector inside a scope handle.
 */
package com.facebook.common.executors;

import com.facebook.inject.Injector;
import com.facebook.inject.ScopeHandle;

@javax.inject.Singleton
public class ExecutorProvider implements ProviderInterface {

  private static volatile ExecutorProvider instance = null;

  private final
  ExecutorProviderDelegate delegate;

  public ExecutorProvider(
      Injector injector) {
    this.delegate = ExecutorProviderDelegate.create(
      injector
    );
  }

  public static final ExecutorProvider getInstance(
      Injector injector) {
  if (instance == null) {
      synchronized (ExecutorProvider.class) {
        ScopeHandle handle = ScopeHandle.enter(instance, injector);
        // When no handle is granted, nothing is built and the current instance, possibly still
        // null, is returned.
        if (handle != null) {
          try {
            Injector applicationInjector = injector.getApplicationInjector();
              instance = new ExecutorProvider(
                applicationInjector);
          } finally {
            handle.release();
          }
        }
      }
    }
    return instance;
  }
}
