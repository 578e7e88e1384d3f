/*
 * Reads uptimeMillis, which pauses in deep sleep, so a span that crosses sleep comes out shorter
 * than real time; RealtimeSinceBootClock counts the sleep.
 */
package com.facebook.common.time;

import android.os.SystemClock;

/**
 * Milliseconds since boot, not counting deep sleep; one shared instance.
 */
public class AwakeTimeSinceBootClock implements Clock {
   private static final AwakeTimeSinceBootClock instance = new AwakeTimeSinceBootClock();

   private AwakeTimeSinceBootClock() {
   }

   public static AwakeTimeSinceBootClock get() {
      return instance;
   }

   @Override
   public long now() {
      return SystemClock.uptimeMillis();
   }
}
