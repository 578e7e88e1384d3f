/* Stand-in for Guava's Strings under its obfuscated name: hands on to com.google.common.base.Strings. */
package com.google.a.a;

import com.google.common.base.Strings;

public final class bo {
  private bo() {}

  public static boolean a(String s) { return Strings.isNullOrEmpty(s); }
}
