/* Stand-in for jackson-core's sym.CharsToNameCanonicalizer under its obfuscated name: holds a real one. */
package com.fasterxml.jackson.a.d;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.sym.CharsToNameCanonicalizer;

public class e {
  public final CharsToNameCanonicalizer symbols;

  private e(CharsToNameCanonicalizer symbols) { this.symbols = symbols; }

  /** createRoot */
  public static e a() { return new e(CharsToNameCanonicalizer.createRoot()); }

  /** makeChild */
  public e a(boolean canonicalize, boolean intern) {
    int flags = (canonicalize ? JsonFactory.Feature.CANONICALIZE_FIELD_NAMES.getMask() : 0)
        | (intern ? JsonFactory.Feature.INTERN_FIELD_NAMES.getMask() : 0);
    return new e(symbols.makeChild(flags));
  }
}
