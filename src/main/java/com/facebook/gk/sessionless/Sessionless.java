package com.facebook.gk.sessionless;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies the sessionless gatekeeper store and its parts, apart from the main store's.
 */
@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface Sessionless {
}
