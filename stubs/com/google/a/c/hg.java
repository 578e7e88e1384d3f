/* Stand-in for Guava's Multimap under its obfuscated name: hands on to a real com.google.common.collect.Multimap. */
package com.google.a.c;

import com.google.common.collect.Multimap;

import java.util.Collection;

public class hg<K, V> {
  final Multimap<K, V> multimap;

  hg(Multimap<K, V> multimap) { this.multimap = multimap; }

  /** put */
  public boolean a(K key, V value) { return multimap.put(key, value); }

  /** removeAll */
  public Collection<V> d(Object key) { return multimap.removeAll(key); }
}
