/* Stand-in for jackson-annotations' @JsonProperty under its obfuscated name; databind.y reads it as @JsonProperty. */
package com.fasterxml.jackson.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface v {
  /** value: the JSON property name */
  String a();
}
