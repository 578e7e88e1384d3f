/* Stand-in for the maker's injection framework: looks a binding up by id through a held context. */
package com.facebook.injection;

import com.facebook.f.bc;

public final class LazyResolver {
  private LazyResolver() {}

  public static Object get(int index, int id, LazyBinding binding) {
    return bc.a(id, binding);
  }
}
