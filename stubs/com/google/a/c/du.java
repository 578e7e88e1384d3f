/* Stand-in for Guava's ImmutableSet factory methods under their obfuscated names: hand on to com.google.common.collect.ImmutableSet. */
package com.google.a.c;

import com.google.common.collect.ImmutableSet;

public final class du {
  private du() {}

  public static <E> ImmutableSet<E> g() { return ImmutableSet.of(); }

  public static <E> ImmutableSet<E> b(E e1) { return ImmutableSet.of(e1); }

  public static <E> ImmutableSet<E> a(E e1, E e2) { return ImmutableSet.of(e1, e2); }

  public static <E> ImmutableSet<E> a(E e1, E e2, E e3) { return ImmutableSet.of(e1, e2, e3); }
}
