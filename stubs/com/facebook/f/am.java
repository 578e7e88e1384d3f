/* Stand-in for the maker's injection framework: am.g(injector) is the application Context the injector holds. */
package com.facebook.f;

import android.content.Context;

public final class am {
  private am() {}

  public static Context g(bl injector) {
    return injector.getContext();
  }
}
