/*
 * Keeps an executor tracer and a main-thread Handler in a lazily created, process-wide singleton.
 * getInstance reads the volatile instance first. When it is null, it takes the class lock and
 * enters a scope handle. If a handle is granted, it builds the instance from the application
 * injector's tracer and main handler.
 */
package com.facebook.common.executors;

import android.os.Handler;
import android.os.Looper;

import com.facebook.inject.Injector;
import com.facebook.inject.ScopeHandle;

@javax.inject.Singleton
public class MainThreadExecutorProvider implements ExecutorInterface {

  private static volatile MainThreadExecutorProvider instance = null;

  private final
  ExecutorTracer tracer;

  private final
  Handler handler;

  /**
   * Read once from the main Looper when the class loads.
   */
  private static final Thread mainThread = Looper.getMainLooper().getThread();

  public MainThreadExecutorProvider(
      ExecutorTracer tracer,
      @MainThreadQualifier Handler handler) {
    this.tracer = tracer;
    this.handler = handler;
  }

  public static final MainThreadExecutorProvider getInstance(
      Injector injector) {
  if (instance == null) {
      synchronized (MainThreadExecutorProvider.class) {
        ScopeHandle handle = ScopeHandle.enter(instance, injector);
        if (handle != null) {
          try {
            Injector applicationInjector = injector.getApplicationInjector();
              instance = new MainThreadExecutorProvider(
                ExecutorConfig.getTracer(applicationInjector),
                Handlers.getMainHandler(applicationInjector));
          } finally {
            handle.release();
          }
        }
      }
    }
    return instance;
  }
}
