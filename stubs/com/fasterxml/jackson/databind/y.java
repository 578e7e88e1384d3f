/*
 * Stand-in for jackson-databind's ObjectMapper under its obfuscated name: a real ObjectMapper, and
 * so the ObjectCodec that com.fasterxml.jackson.a.p stands for.
 */
package com.fasterxml.jackson.databind;

import com.fasterxml.jackson.a.p;

public class y extends ObjectMapper implements p {
}
