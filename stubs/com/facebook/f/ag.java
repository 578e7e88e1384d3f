/*
 * Stand-in for the maker's injection framework: a module. The injector asks each module for its
 * bindings, id to provider; the program's binding table overrides a().
 */
package com.facebook.f;

import java.util.Map;
import java.util.function.Function;

public abstract class ag {
  protected void a(Map<Integer, Function<bl, Object>> bindings) {}
}
