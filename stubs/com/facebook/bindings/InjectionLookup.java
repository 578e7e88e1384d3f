/* Stand-in for the maker's injection framework: looks a binding up by id in the given context. */
package com.facebook.bindings;

import com.facebook.injection.InjectionContext;

public final class InjectionLookup {
  private InjectionLookup() {}

  public static Object get(int id, InjectionContext context) {
    return context.getInstance(id);
  }
}
