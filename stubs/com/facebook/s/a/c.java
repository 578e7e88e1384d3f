/*
 * Stand-in for the device-year-class library's YearClass.get (obfuscated com.facebook.s.a.c.a):
 * the lower of two estimates of the year such a device was high end, one from its RAM, one from
 * its core count.
 */
package com.facebook.s.a;

import android.app.ActivityManager;
import android.content.Context;

public final class c {
  private static final long MB = 1024L * 1024L;

  private c() {}

  public static int a(Context context) {
    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
    int cores = Runtime.getRuntime().availableProcessors();
    long ram = memory.totalMem;
    int byRam = ram <= 768 * MB ? 2011 : ram <= 1024 * MB ? 2012 : ram <= 1536 * MB ? 2013
        : ram <= 2048 * MB ? 2014 : ram <= 3072 * MB ? 2015 : 2016;
    int byCores = cores <= 1 ? 2009 : cores <= 3 ? 2011 : cores <= 4 ? 2012 : 2014;
    // RAM and cores only; the device-year-class library also weighs CPU clock speed.
    return Math.min(byRam, byCores);
  }
}
