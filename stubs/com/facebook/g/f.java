/* Stand-in for the maker's injection framework: looks a binding up by id. */
package com.facebook.g;

import com.facebook.f.bl;

public final class f {
  private f() {}

  public static Object a(int id, bl injector) {
    return injector.getInstance(id);
  }
}
