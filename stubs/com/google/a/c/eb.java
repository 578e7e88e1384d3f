/* Stand-in for Guava's ImmutableSortedMap factory under its obfuscated name: hands on to com.google.common.collect.ImmutableSortedMap. */
package com.google.a.c;

import com.google.common.collect.ImmutableSortedMap;

import java.util.Comparator;
import java.util.Map;

public final class eb {
  private eb() {}

  /** copyOf(map, comparator) */
  public static <K, V> cz<K, V> a(Map<? extends K, ? extends V> map, Comparator<? super K> comparator) {
    return new cz<K, V>(ImmutableSortedMap.copyOf(map, comparator));
  }
}
