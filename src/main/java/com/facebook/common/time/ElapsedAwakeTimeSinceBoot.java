/*
 * Runtime-retained qualifier that, paired with Clock, forms TimeClockIds.elapsedAwakeClockId.
 */
package com.facebook.common.time;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
@com.facebook.annotations.Marker
public @interface ElapsedAwakeTimeSinceBoot {
}
