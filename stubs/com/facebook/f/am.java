/* Stand-in for the maker's injection framework: g(injector) is the injector's context. */
package com.facebook.f;

import android.content.Context;

public final class am {
  private am() {}

  public static Context g(bl injector) {
    return injector.getContext();
  }
}
