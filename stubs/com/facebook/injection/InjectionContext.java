/* Stand-in for the maker's injection framework: the context through which bindings are looked up by id. */
package com.facebook.injection;

public interface InjectionContext {
  Object getInstance(int id);

  default InjectionContext getScopedContext() { return this; }
}
