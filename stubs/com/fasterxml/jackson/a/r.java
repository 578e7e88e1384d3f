/* Stand-in for jackson-core's SerializableString under its obfuscated name: holds a real SerializableString. */
package com.fasterxml.jackson.a;

import com.fasterxml.jackson.core.SerializableString;

public class r {
  private final SerializableString value;

  public r(SerializableString value) { this.value = value; }

  @Override public String toString() { return value.getValue(); }
}
