/* Stand-in for jackson-core's JsonLocation under its obfuscated name; callers only pass null, so it holds nothing. */
package com.fasterxml.jackson.a;

public class h {
  private h() {}
}
