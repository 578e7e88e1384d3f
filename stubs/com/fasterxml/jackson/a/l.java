/* Stand-in for jackson-core's JsonParser under its obfuscated name: hands on to a real JsonParser. */
package com.fasterxml.jackson.a;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;

import java.io.IOException;

public abstract class l {
  protected final JsonParser parser;

  protected l(JsonParser parser) { this.parser = parser; }

  /** setCodec */
  public void a(p codec) { parser.setCodec((ObjectCodec) codec); }

  /** readValueAs */
  public <T> T a(Class<T> valueType) throws IOException { return parser.readValueAs(valueType); }
}
