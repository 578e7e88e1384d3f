package com.facebook.common.executors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies the executor that ExecutorInjectors.getStoreExecutor looks up: the one the
 * executor-backed gatekeeper stores run their listeners on.
 */
@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface StoreExecutor {
}
