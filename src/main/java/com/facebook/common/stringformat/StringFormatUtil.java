/*
 * Example: formatStrLocaleSafe("%.1f", 1.5) gives "1.5" even when the device locale would write
 * "1,5".
 */
package com.facebook.common.stringformat;

import java.util.Locale;

/**
 * Formats with a fixed locale, so digits and separators do not change with the device language.
 */
public final class StringFormatUtil {
  private StringFormatUtil() {}

  public static String formatStrLocaleSafe(String format, Object... args) {
    return String.format(Locale.US, format, args);
  }
}
