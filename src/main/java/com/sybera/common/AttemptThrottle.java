/*
 * Rate-limits an action by storing the time of its last attempt under a preference key and
 * refusing new attempts until minIntervalMs has passed. The timestamp lives in shared preferences,
 * so it survives restarts and is shared by every instance that uses the same key.
 */
package com.sybera.common;

import android.content.Context;

import com.facebook.b.a.a_2;

// A convenience class to do rate-limiting by preference key
public final class AttemptThrottle {

  private static final Class tag = AttemptThrottle.class;

  private final Context context;
  private final String key;
  private final long minIntervalMs;
  private final com.facebook.common.time.Clock clock;

  public AttemptThrottle(Context context, String key, long minIntervalMs,
      com.facebook.common.time.Clock clock) {
    this.context = context;
    this.key = key;
    this.minIntervalMs = minIntervalMs;
    this.clock = clock;
  }

  public boolean tryAttempt() {
    if (wasRecentlyAttempted()) return false;
    markAttempted();
    return true;
  }

  public void markAttempted() {
    long now = clock.now();
    a_2.b(tag, "Marking %s as now - %d", key, now);
    PrefsStore.putLong(context, key, now);
  }

  public boolean wasRecentlyAttempted() {
    long lastAttempt = PrefsStore.getLongOrZero(context, key);
    a_2.b(tag, "Recently attempted %s at %d", key, lastAttempt);
    // A key that was never written reads as 0, so the first attempt passes whenever clock.now() is
    // at least minIntervalMs.
    return clock.now() - lastAttempt < minIntervalMs;
  }
}
