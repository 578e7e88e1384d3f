package com.facebook.common.executors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this marker visible to reflection while the app runs.
 */
@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadSafe {
}
