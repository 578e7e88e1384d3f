/* Stand-in for jackson-annotations' @JsonIgnoreProperties under its obfuscated name; databind.y reads it as such. */
package com.fasterxml.jackson.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface q {
  /** ignoreUnknown */
  boolean b() default false;
}
