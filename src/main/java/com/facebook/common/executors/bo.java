package com.facebook.common.executors;

import com.facebook.f.bl;

import java.util.concurrent.Executor;

/**
 * Executor injectors under their obfuscated names.
 */
public final class bo {
  public static final Executor z(bl injector) {
    return (Executor) com.facebook.g.f.a(
        com.facebook.g.h.a(com.google.b.f.a(Executor.class, f.class)), injector);
  }
}
