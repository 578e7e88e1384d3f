package com.facebook.common.ab;

/**
 * String checks: a(s) is true when s holds at least one character.
 */
public final class a_2 {
  private a_2() {}

  public static boolean a(String s) {
    return s != null && !s.isEmpty();
  }
}
