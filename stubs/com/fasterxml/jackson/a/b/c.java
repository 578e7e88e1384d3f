/* Stand-in for jackson-core's io.InputDecorator under its obfuscated name: a hook that may wrap the parser's Reader. */
package com.fasterxml.jackson.a.b;

import java.io.Reader;

public abstract class c {
  /** decorate */
  public abstract Reader a(b_2 context, Reader reader);
}
