/* Stand-in for the maker's logging facade: sets the prefix put on the app's log lines. */
package com.facebook.b.a;

public final class d {
  private d() {}

  public static void a(String prefix) {
    a_2.prefix = prefix;
  }
}
