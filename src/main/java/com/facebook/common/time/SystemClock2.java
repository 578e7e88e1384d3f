package com.facebook.common.time;

/**
 * System.currentTimeMillis follows the device clock, so readings can jump when it is changed.
 */
public class SystemClock2 implements WallClock {
   private static final SystemClock2 instance = new SystemClock2();

   private SystemClock2() {
   }

   public static SystemClock2 getInstance() {
      return instance;
   }

   @Override
   public long currentTimeMillis() {
      return System.currentTimeMillis();
   }
}
