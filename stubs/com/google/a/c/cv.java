/* Stand-in for Guava's ImmutableList under its obfuscated name: a read-only list over a real ImmutableList. */
package com.google.a.c;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;

public class cv<E> extends AbstractList<E> {
  final ImmutableList<E> list;

  cv(ImmutableList<E> list) { this.list = list; }

  public static <E> cv<E> a(E element) { return new cv<E>(ImmutableList.of(element)); }

  public static <E> cs<E> g() { return new cs<E>(); }

  @Override public E get(int index) { return list.get(index); }

  @Override public int size() { return list.size(); }
}
