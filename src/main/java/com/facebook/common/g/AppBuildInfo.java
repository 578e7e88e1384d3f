/*
 * An eager singleton; getBindingModuleName returns a fixed, fully qualified class name that is the
 * same on every call.
 */
package com.facebook.common.g;

/**
 * What the build fixes for this app: getBindingModuleName() names the generated module that binds
 * its keys.
 */
public final class AppBuildInfo {
  private static final AppBuildInfo instance = new AppBuildInfo();

  public static AppBuildInfo getInstance() {
    return instance;
  }

  public String getBindingModuleName() {
    return "com.sybera.customer.CustomerBindings";
  }
}
