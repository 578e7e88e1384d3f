/*
 * getStoreExecutor forms a key from Executor and the StoreExecutor qualifier, resolves it against
 * the injector passed in, and casts the result.
 */
package com.facebook.common.executors;

import com.facebook.f.bl;

import java.util.concurrent.Executor;

/**
 * Executor injectors.
 */
public final class ExecutorInjectors {
  public static final Executor getStoreExecutor(bl injector) {
    return (Executor) com.facebook.g.f.a(
        com.facebook.g.h.a(com.google.b.f.a(Executor.class, StoreExecutor.class)), injector);
  }
}
