/*
 * Stand-in for jackson-core's sym.BytesToNameCanonicalizer under its obfuscated name; jackson-core
 * 2.18 has ByteQuadsCanonicalizer in its place, which this holds.
 */
package com.fasterxml.jackson.a.d;

import com.fasterxml.jackson.core.sym.ByteQuadsCanonicalizer;

public class c {
  private final ByteQuadsCanonicalizer symbols;

  private c(ByteQuadsCanonicalizer symbols) { this.symbols = symbols; }

  /** createRoot */
  public static c a() { return new c(ByteQuadsCanonicalizer.createRoot()); }
}
