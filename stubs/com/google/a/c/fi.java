/* Stand-in for Guava's Lists under its obfuscated name: hands on to com.google.common.collect.Lists. */
package com.google.a.c;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public final class fi {
  private fi() {}

  /** newArrayList(E...) */
  @SafeVarargs
  public static <E> ArrayList<E> a(E... elements) { return Lists.newArrayList(elements); }

  /** newArrayListWithCapacity(int) */
  public static <E> ArrayList<E> b(int capacity) { return Lists.newArrayListWithCapacity(capacity); }
}
