/*
 * Stand-in for the maker's injection framework: guards the creation of a cached singleton.
 * a(cached, injector) gives null when the instance already exists; a() ends the scope.
 */
package com.facebook.f;

public final class bx {
  private bx() {}

  public static bx a(Object cached, bl injector) {
    return cached == null ? new bx() : null;
  }

  public void a() {}
}
