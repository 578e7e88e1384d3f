/* Stand-in for the maker's injection framework: the injector under the name the application uses. */
package com.facebook.inject;

public interface Injector extends InjectorLike {
  default Injector getScopedInjector() { return this; }

  @Override
  default Injector getApplicationInjector() { return this; }
}
