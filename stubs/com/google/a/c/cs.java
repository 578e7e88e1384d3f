/* Stand-in for Guava's ImmutableList.Builder under its obfuscated name: hands on to the real builder. */
package com.google.a.c;

import com.google.common.collect.ImmutableList;

public class cs<E> {
  private final ImmutableList.Builder<E> builder = ImmutableList.builder();

  public cs<E> c(E element) {
    builder.add(element);
    return this;
  }

  public cv<E> b() { return new cv<E>(builder.build()); }
}
