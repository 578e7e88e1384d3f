/*
 * Stand-in for the maker's debug-tools initializer (obfuscated name com.facebook.y.c_2), used only
 * in internal builds: a(context) starts a builder, b and c give the default plugin sets, a(builder
 * result) initializes. This stand-in has no inspector to start.
 */
package com.facebook.y;

import android.content.Context;

public final class c_2 {
  private final Context context;

  private c_2(Context context) {
    this.context = context;
  }

  public static c_2 a(Context context) {
    return new c_2(context);
  }

  public static Object b(Context context) {
    return context;
  }

  public static Object c(Context context) {
    return context;
  }

  public c_2 a(Object plugins) {
    return this;
  }

  public c_2 a() {
    return this;
  }

  public static void a(c_2 initializer) {}
}
