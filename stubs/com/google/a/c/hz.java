/* Stand-in for Guava's Ordering under its obfuscated name: hands on to com.google.common.collect.Ordering. */
package com.google.a.c;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.util.Comparator;

public final class hz<T> implements Comparator<T> {
  private final Ordering<T> ordering;

  private hz(Ordering<T> ordering) { this.ordering = ordering; }

  /** natural */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static <C extends Comparable> hz<C> b() { return new hz<C>((Ordering) Ordering.natural()); }

  /** onResultOf */
  public <F> hz<F> a(Function<F, ? extends T> function) { return new hz<F>(ordering.onResultOf(function)); }

  /** reverse */
  public <S extends T> hz<S> a() { return new hz<S>(ordering.<S>reverse()); }

  /** compound */
  public <U extends T> hz<U> b(Comparator<? super U> secondary) { return new hz<U>(ordering.compound(secondary)); }

  @Override
  public int compare(T left, T right) { return ordering.compare(left, right); }
}
