/* Stand-in for jackson-core's util.DefaultPrettyPrinter under its obfuscated name: its root value separator. */
package com.fasterxml.jackson.a.f;

import com.fasterxml.jackson.a.r;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

public final class i {
  /** DEFAULT_ROOT_VALUE_SEPARATOR */
  public static final r a = new r(DefaultPrettyPrinter.DEFAULT_ROOT_VALUE_SEPARATOR);

  private i() {}
}
