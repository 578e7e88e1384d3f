/* Stand-in for jackson-databind's DeserializationFeature under its obfuscated name: names the real features. */
package com.fasterxml.jackson.databind;

public enum k {
  FAIL_ON_UNKNOWN_PROPERTIES(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

  final DeserializationFeature feature;

  k(DeserializationFeature feature) { this.feature = feature; }
}
