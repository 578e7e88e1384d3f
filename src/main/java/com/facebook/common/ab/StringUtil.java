/*
 * A whitespace-only string such as " " counts as not empty, because nothing is trimmed.
 */
package com.facebook.common.ab;

/**
 * String checks: isNotEmpty(s) is true when s holds at least one character.
 */
public final class StringUtil {
  private StringUtil() {}

  public static boolean isNotEmpty(String s) {
    return s != null && !s.isEmpty();
  }
}
