/* Stand-in for the maker's injection framework: looks a binding up by id. */
package com.facebook.lookup;

import com.facebook.f.bl;

public final class InstanceLookup {
  private InstanceLookup() {}

  public static Object get(int id, bl injector) {
    return injector.getInstance(id);
  }
}
