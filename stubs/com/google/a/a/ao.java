/* Stand-in for Guava's Optional under its obfuscated name: hands on to com.google.common.base.Optional. */
package com.google.a.a;

import com.google.common.base.Optional;

public final class ao<T> {
  private final Optional<T> optional;

  private ao(Optional<T> optional) { this.optional = optional; }

  /** absent() */
  public static <T> ao<T> e() { return new ao<T>(Optional.<T>absent()); }

  /** of(value) */
  public static <T> ao<T> b(T value) { return new ao<T>(Optional.of(value)); }

  /** isPresent() */
  public boolean b() { return optional.isPresent(); }

  /** get() */
  public T c() { return optional.get(); }

  /** orNull() */
  public T d() { return optional.orNull(); }
}
