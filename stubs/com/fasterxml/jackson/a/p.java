/*
 * Stand-in for jackson-core's ObjectCodec under its obfuscated name. The codec is always a real
 * ObjectCodec: com.fasterxml.jackson.databind.y (ObjectMapper) implements this.
 */
package com.fasterxml.jackson.a;

public interface p {
}
