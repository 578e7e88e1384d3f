/* Stand-in for the maker's generated injection config: members are injected through the injector. */
package com.facebook.build;

public final class InjectionMode {
  public static final boolean useStaticInjection = false;

  private InjectionMode() {}
}
