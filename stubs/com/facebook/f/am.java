/* Stand-in for the maker's injection framework: the Android context an injector was built for. */
package com.facebook.f;

import android.content.Context;

public final class am {
  private am() {}

  public static Context g(bl injector) {
    return injector.getContext();
  }
}
