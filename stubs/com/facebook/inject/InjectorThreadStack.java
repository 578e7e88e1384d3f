/* Stand-in for the maker's injection framework: guards the creation of a cached singleton (null when it exists). */
package com.facebook.inject;

import com.facebook.f.bl;

public final class InjectorThreadStack {
  private InjectorThreadStack() {}

  public static InjectorThreadStack enterScope(Object cached, bl injector) {
    return cached == null ? new InjectorThreadStack() : null;
  }

  public void exitScope() {}
}
