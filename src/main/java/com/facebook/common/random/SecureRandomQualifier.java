/*
 * Qualifier on SecureRandomModule's provider; paired with SecureRandom it forms secureRandomId.
 */
package com.facebook.common.random;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface SecureRandomQualifier {
}
