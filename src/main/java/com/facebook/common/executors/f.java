package com.facebook.common.executors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies the executor that bo.z looks up.
 */
@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface f {
}
