/* Stand-in for jackson-core's Versioned under its obfuscated name. */
package com.fasterxml.jackson.a;

public interface t {
  /** version */
  s a();
}
