/* Stand-in for jackson-core's JsonProcessingException under its obfuscated name: a real JsonProcessingException. */
package com.fasterxml.jackson.a;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonProcessingException;

public class m extends JsonProcessingException {
  /**
   * Drops the location, unlike jackson-core, which keeps it for getLocation.
   */
  protected m(String message, h location) { super(message, (JsonLocation) null); }

  protected m(String message, h location, Throwable cause) { super(message, null, cause); }
}
