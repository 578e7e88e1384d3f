/* Stand-in for jackson-core's Version under its obfuscated name: holds a real com.fasterxml.jackson.core.Version. */
package com.fasterxml.jackson.a;

import com.fasterxml.jackson.core.Version;

public class s {
  private final Version version;

  public s(Version version) { this.version = version; }

  @Override public String toString() { return version.toString(); }
}
