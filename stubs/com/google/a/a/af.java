/* Stand-in for Guava's Functions under its obfuscated name: hands on to com.google.common.base.Functions. */
package com.google.a.a;

import com.google.common.base.Function;
import com.google.common.base.Functions;

import java.util.Map;

public final class af {
  private af() {}

  /** forMap */
  public static <K, V> Function<K, V> a(Map<K, V> map) { return Functions.forMap(map); }
}
