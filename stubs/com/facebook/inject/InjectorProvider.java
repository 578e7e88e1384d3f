/* Stand-in for the maker's injection framework: the application's injector, and member injection. */
package com.facebook.inject;

import android.content.Context;

import com.facebook.f.bc;

public final class InjectorProvider {
  private InjectorProvider() {}

  public static Injector get(Context context) {
    return bc.get(context);
  }

  public static void injectMembers(Class<?> type, Object instance, Context context) {
    bc.a(type, instance, context);
  }
}
