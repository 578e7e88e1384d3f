/* Stand-in for Guava's ImmutableSortedMap under its obfuscated name: a map over a real com.google.common.collect.ImmutableSortedMap. */
package com.google.a.c;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableSortedMap;

import java.util.Map;

public final class cz<K, V> extends ForwardingMap<K, V> {
  private final ImmutableSortedMap<K, V> map;

  cz(ImmutableSortedMap<K, V> map) { this.map = map; }

  @Override
  protected Map<K, V> delegate() { return map; }
}
