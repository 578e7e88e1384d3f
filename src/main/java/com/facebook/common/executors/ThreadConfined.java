package com.facebook.common.executors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets reflection find this marker on annotated code.
 */
@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadConfined {
}
