/* Stand-in for the maker's injection framework: the Android context an injector was built for. */
package com.facebook.inject;

import android.content.Context;

import com.facebook.f.bl;

public final class AndroidModule {
  private AndroidModule() {}

  public static Context getContext(bl injector) {
    return injector.getContext();
  }
}
