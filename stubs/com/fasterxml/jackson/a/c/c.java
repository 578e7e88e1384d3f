/* Stand-in for jackson-core's json.PackageVersion under its obfuscated name: the real jackson-core version. */
package com.fasterxml.jackson.a.c;

import com.fasterxml.jackson.a.s;
import com.fasterxml.jackson.core.json.PackageVersion;

public final class c {
  /** VERSION */
  public static final s a = new s(PackageVersion.VERSION);

  private c() {}
}
