/*
 * Runtime-retained marker with no members; INTEGER_CLASS_KEY pairs it with Integer.
 */
package com.facebook.common.systemservices;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface SystemServiceBinding {
}
