/*
 * Stand-in for the crash-report library's error reporter (obfuscated name com.facebook.acra.ai):
 * keeps the custom data and records each report in memory; once initialized it also records
 * uncaught exceptions before handing them on. The one instance is ReporterHolder's (the ACRA
 * code's AnrReport).
 */
package com.facebook.acra;

import com.facebook.common.j.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ai {
  public final Map<String, String> customData = new HashMap<>();
  public final List<Throwable> reports = new ArrayList<>();
  public f config;

  public static ai i() {
    return ReporterHolder.instance;
  }

  synchronized void init(f config) {
    if (this.config == null) {
      final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
      Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
        a(e, null);
        if (previous != null) {
          previous.uncaughtException(thread, e);
        }
      });
    }
    this.config = config;
  }

  public synchronized void a(String key, String value) {
    customData.put(key, value);
  }

  public synchronized void a(Throwable e, Map<String, String> extras) {
    reports.add(e);
  }
}
