/* Stand-in for Guava's Preconditions under its obfuscated name: hands on to com.google.common.base.Preconditions. */
package com.google.a.a;

import com.google.common.base.Preconditions;

public final class at {
  private at() {}

  /** checkNotNull */
  public static <T> T a(T reference) { return Preconditions.checkNotNull(reference); }
}
