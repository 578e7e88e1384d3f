/* Stand-in for Guice's BindingAnnotation under its obfuscated name: marks qualifier annotations. */
package com.google.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A runtime marker for annotation types, with no members.
 */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
}
