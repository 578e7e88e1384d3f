/*
 * Runtime-retained marker with no members; PACKAGE_NAME_KEY pairs it with String.
 */
package com.facebook.common.systemservices;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContextScope {
}
