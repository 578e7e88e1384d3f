/* Stand-in for jackson-databind's @JsonDeserialize under its obfuscated name; databind.y reads it as @JsonDeserialize(using). */
package com.fasterxml.jackson.databind.a;

import com.fasterxml.jackson.databind.JsonDeserializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
  /** using */
  Class<? extends JsonDeserializer> a();
}
