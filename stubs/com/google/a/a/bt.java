/* Stand-in for Guava's Throwables under its obfuscated name: hands on to com.google.common.base.Throwables. */
package com.google.a.a;

import com.google.common.base.Throwables;

public final class bt {
  private bt() {}

  /** propagate */
  public static RuntimeException c(Throwable throwable) { return Throwables.propagate(throwable); }
}
