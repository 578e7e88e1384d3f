/* Stand-in for Guava's Sets under its obfuscated name: hands on to com.google.common.collect.Sets. */
package com.google.a.c;

import com.google.common.collect.Sets;

import java.util.HashSet;

public final class ja {
  private ja() {}

  /** newHashSet() */
  public static <E> HashSet<E> b() { return Sets.newHashSet(); }
}
