/*
 * Runtime-retained qualifier, paired with Random to form RandomProviderIds.randomId.
 */
package com.facebook.common.random;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface RandomQualifier {
}
