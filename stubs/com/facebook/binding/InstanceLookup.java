/* Stand-in for the maker's injection framework: looks a binding up by id. */
package com.facebook.binding;

import com.facebook.inject.Injector;

public final class InstanceLookup {
  private InstanceLookup() {}

  public static Object get(int id, Injector injector) {
    return injector.getInstance(id);
  }
}
