/*
 * Runtime-retained qualifier, paired with WallClock to form TimeClockIds.wallClockId.
 */
package com.facebook.common.time;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface SystemTimeQualifier {
}
