/* Stand-in for the maker's injection framework: the Android context an injector was built for. */
package com.facebook.inject;

import android.content.Context;

public final class AndroidContexts {
  private AndroidContexts() {}

  public static Context getContext(Injector injector) {
    return injector.getContext();
  }
}
