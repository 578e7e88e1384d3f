/* Stand-in for Guava's ImmutableListMultimap under its obfuscated name: hands on to a real ImmutableListMultimap. */
package com.google.a.c;

import com.google.common.collect.ImmutableListMultimap;

import java.util.Collection;
import java.util.Map;

public class dm<K, V> {
  private final ImmutableListMultimap<K, V> multimap;

  private dm(ImmutableListMultimap<K, V> multimap) { this.multimap = multimap; }

  /** copyOf */
  public static <K, V> dm<K, V> b(hg<K, V> source) { return new dm<K, V>(ImmutableListMultimap.copyOf(source.multimap)); }

  /** entries */
  public Collection<Map.Entry<K, V>> i() { return multimap.entries(); }
}
