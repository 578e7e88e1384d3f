package com.facebook.common.g;

/**
 * What the build fixes for this app: b() names the generated module that binds its keys.
 */
public final class b_2 {
  private static final b_2 instance = new b_2();

  public static b_2 d() {
    return instance;
  }

  public String b() {
    return "com.sybera.customer.CustomerBindings";
  }
}
