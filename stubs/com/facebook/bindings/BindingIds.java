/*
 * Stand-in for the maker's generated binding ids: idFor gives each distinct key its own id, the
 * same one on every call. The constants stand for the precomputed ids, which are read only when
 * BindingConfig.PRECOMPUTED_IDS is set.
 */
package com.facebook.bindings;

import com.google.b.f;

import java.util.HashMap;
import java.util.Map;

public final class BindingIds {
  public static final int PROCESSOR_INFO = 1;
  public static final int LAZY_SECURE_RANDOM = 2;
  public static final int SECURE_RANDOM = 3;
  public static final int QUALIFIED_RANDOM = 4;
  public static final int QUALIFIED_SECURE_RANDOM = 5;
  public static final int AWAKE_CLOCK = 6;
  public static final int AWAKE_TIME_SINCE_BOOT_CLOCK = 7;
  public static final int CLOCK = 8;
  public static final int WALL_CLOCK = 9;
  public static final int ELAPSED_AWAKE_CLOCK = 10;
  public static final int ELAPSED_REALTIME_CLOCK = 11;
  public static final int GREGORIAN_CALENDAR = 12;
  public static final int REALTIME_SINCE_BOOT_CLOCK = 13;
  public static final int SYSTEM_CLOCK = 14;
  public static final int SYSTEM_TIME_WALL_CLOCK = 15;

  private static final Map<f, Integer> ids = new HashMap<>();

  private BindingIds() {}

  public static synchronized int idFor(f key) {
    return ids.computeIfAbsent(key, k -> ids.size() + 1);
  }
}
