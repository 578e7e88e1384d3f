package com.facebook.broadcast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding annotation for the background handler, looper and executors.
 */
@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface BackgroundQualifier {
}
