/* Stand-in for the maker's injection framework: looks a binding up by id. */
package com.facebook.binding;

import com.facebook.f.bl;

public final class BindingLookup {
  private BindingLookup() {}

  public static Object get(int id, bl injector) {
    return injector.getInstance(id);
  }
}
