/*
 * Stand-in for the maker's injection framework: the scope of a scoped provider, holding its one
 * instance. shouldCreate is true until the instance exists and takes the application injector the
 * instance is built with; exit lets go of that injector.
 */
package com.facebook.injection;

public final class ProviderScope {
  public Object instance;
  private Object injector;

  private ProviderScope() {}

  public static ProviderScope enter(ProviderScope scope) {
    return scope != null ? scope : new ProviderScope();
  }

  public boolean shouldCreate(Injector caller) {
    if (instance != null) {
      return false;
    }
    injector = caller.d();
    return true;
  }

  public Object getInjector() {
    return injector;
  }

  public void exit() {
    injector = null;
  }
}
