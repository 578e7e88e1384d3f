/*
 * Has a public constructor, unlike the singleton clocks; every instance reads the same
 * uptimeMillis.
 */
package com.facebook.common.time;

import android.os.SystemClock;

/**
 * Milliseconds since boot, not counting deep sleep.
 */
public class AwakeClock implements Clock {
   @Override
   public long now() {
      return SystemClock.uptimeMillis();
   }
}
