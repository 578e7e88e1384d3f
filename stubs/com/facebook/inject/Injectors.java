/* Stand-in for the maker's injection framework: the application's injector, and member injection. */
package com.facebook.inject;

import android.content.Context;

import com.facebook.f.bc;

public final class Injectors {
  private Injectors() {}

  public static InjectorScope get(Context context) {
    return bc.get(context);
  }

  public static void inject(Class<?> type, Object instance, Context context) {
    bc.a(type, instance, context);
  }
}
