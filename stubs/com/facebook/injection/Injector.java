/* Stand-in for the maker's injection framework: the injector under the name the map panes use, with its lookups. */
package com.facebook.injection;

import android.content.Context;

import com.facebook.f.bc;
import com.facebook.f.bl;

public interface Injector extends bl {
  static Injector get(Context context) {
    return bc.get(context);
  }

  static void inject(Class<?> type, Object instance, Context context) {
    bc.a(type, instance, context);
  }
}
