/* Stand-in for the maker's generated injection config: members are injected through the injector. */
package com.facebook.config;

public final class InjectionConfig {
  public static final boolean useStaticInjection = false;
  public static final boolean useDirectInjection = false;

  private InjectionConfig() {}
}
