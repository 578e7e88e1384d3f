/* Stand-in for the maker's injection framework: guards the creation of a cached singleton (null when it exists). */
package com.facebook.inject;

import com.facebook.f.bl;

public final class SingletonScope {
  private SingletonScope() {}

  public static SingletonScope enter(Object cached, bl injector) {
    return cached == null ? new SingletonScope() : null;
  }

  public void exit() {}
}
