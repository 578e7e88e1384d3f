/*
 * elapsedRealtime keeps counting through deep sleep and is unaffected by changes to the device
 * clock, so spans across sleep stay whole.
 */
package com.facebook.common.time;

import android.os.SystemClock;

/**
 * Milliseconds since boot, deep sleep included; one shared instance.
 */
public class RealtimeSinceBootClock implements Clock {
   private static final RealtimeSinceBootClock instance = new RealtimeSinceBootClock();

   private RealtimeSinceBootClock() {
   }

   public static RealtimeSinceBootClock get() {
      return instance;
   }

   @Override
   public long now() {
      return SystemClock.elapsedRealtime();
   }
}
