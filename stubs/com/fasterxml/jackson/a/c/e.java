/* Stand-in for jackson-core's json.ReaderBasedJsonParser under its obfuscated name: a real ReaderBasedJsonParser. */
package com.fasterxml.jackson.a.c;

import com.fasterxml.jackson.a.b.b_2;
import com.fasterxml.jackson.a.l;
import com.fasterxml.jackson.a.p;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.json.ReaderBasedJsonParser;

import java.io.Reader;

/**
 * Not a JsonParser itself, unlike jackson-core's; it wraps one.
 */
public class e extends l {
  public e(b_2 context, int features, Reader reader, p codec, com.fasterxml.jackson.a.d.e symbols) {
    super(new ReaderBasedJsonParser(context.context, features, reader, (ObjectCodec) codec, symbols.symbols));
  }
}
