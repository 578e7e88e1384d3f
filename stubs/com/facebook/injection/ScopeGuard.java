/*
 * Stand-in for the maker's injection framework: guards the creation of a cached singleton.
 * enter gives null when the instance already exists, so the caller keeps it.
 */
package com.facebook.injection;

public final class ScopeGuard {
  private ScopeGuard() {}

  public static ScopeGuard enter(Object cached, InjectionContext context) {
    return cached == null ? new ScopeGuard() : null;
  }

  public void exit() {}
}
