/* Stand-in for Guava's HashMultimap under its obfuscated name: a Multimap (hg) over a real HashMultimap. */
package com.google.a.c;

import com.google.common.collect.HashMultimap;

public final class as<K, V> extends hg<K, V> {
  private as() { super(HashMultimap.<K, V>create()); }

  /** create */
  public static <K, V> as<K, V> o() { return new as<K, V>(); }
}
