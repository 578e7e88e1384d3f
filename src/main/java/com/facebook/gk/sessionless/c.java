package com.facebook.gk.sessionless;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Sessionless under its obfuscated name, as some parameters are marked.
 */
@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface c {
}
