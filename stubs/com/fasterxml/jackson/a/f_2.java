/* Stand-in for jackson-core's JsonGenerator.Feature under its obfuscated name: hands on to the real enum. */
package com.fasterxml.jackson.a;

import com.fasterxml.jackson.core.JsonGenerator;

public final class f_2 {
  private f_2() {}

  /** collectDefaults */
  public static int a() { return JsonGenerator.Feature.collectDefaults(); }
}
