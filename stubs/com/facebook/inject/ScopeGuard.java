/* Stand-in for the maker's injection framework: guards the creation of a cached singleton (null when it exists). */
package com.facebook.inject;

public final class ScopeGuard {
  private ScopeGuard() {}

  public static ScopeGuard enter(Object cached, Injector injector) {
    return cached == null ? new ScopeGuard() : null;
  }

  public void exit() {}
}
