package com.facebook.broadcast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding annotation.
 */
@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentQualifier {
}
