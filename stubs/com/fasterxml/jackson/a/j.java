/* Stand-in for jackson-core's JsonParser.Feature under its obfuscated name: hands on to the real enum. */
package com.fasterxml.jackson.a;

import com.fasterxml.jackson.core.JsonParser;

public final class j {
  private j() {}

  /** collectDefaults */
  public static int a() { return JsonParser.Feature.collectDefaults(); }
}
