/* Stand-in for Guava's Maps under its obfuscated name: hands on to com.google.common.collect.Maps. */
package com.google.a.c;

import com.google.common.collect.Maps;

import java.util.HashMap;

public final class hf {
  private hf() {}

  /** newHashMap */
  public static <K, V> HashMap<K, V> c() { return Maps.newHashMap(); }
}
