/* Stand-in for the maker's tracer (Systrace) under its obfuscated name: a(fmt, arg) begins a trace section, a() ends it; both hand on to android.os.Trace. */
package com.facebook.b.b;

import android.os.Trace;

public final class k {
  private k() {}

  public static void a(String format, Object arg) {
    Trace.beginSection(String.format(format, arg));
  }

  public static void a() {
    Trace.endSection();
  }
}
