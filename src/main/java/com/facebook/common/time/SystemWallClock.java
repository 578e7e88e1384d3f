/*
 * One shared instance sits behind a private constructor; for measuring intervals, a since-boot
 * clock avoids the jumps that come when the device clock is changed.
 */
package com.facebook.common.time;

/**
 * System.currentTimeMillis follows the device clock, so readings can jump when it is changed.
 */
public class SystemWallClock implements WallClock {
   private static final SystemWallClock instance = new SystemWallClock();

   private SystemWallClock() {
   }

   public static SystemWallClock getInstance() {
      return instance;
   }

   @Override
   public long currentTimeMillis() {
      return System.currentTimeMillis();
   }
}
