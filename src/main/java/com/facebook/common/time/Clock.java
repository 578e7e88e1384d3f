/*
 * Single-method clock contract: now() returns a long reading whose unit and origin each
 * implementation defines.
 */
package com.facebook.common.time;

public interface Clock {
   @com.facebook.common.annotations.MethodMarker
   long now();
}
