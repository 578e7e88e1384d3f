/* Stand-in for Guava's ArrayListMultimap under its obfuscated name: a Multimap (hg) over a real ArrayListMultimap. */
package com.google.a.c;

import com.google.common.collect.ArrayListMultimap;

public final class ch<K, V> extends hg<K, V> {
  private ch() { super(ArrayListMultimap.<K, V>create()); }

  /** create */
  public static <K, V> ch<K, V> p() { return new ch<K, V>(); }
}
