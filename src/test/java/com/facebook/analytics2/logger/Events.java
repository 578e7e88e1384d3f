/*
 * Test helpers: unsampled builds an event from two nulls and false, and param scans the event's
 * parameters by index for the first key equal to the one given, returning its value or null.
 */
package com.facebook.analytics2.logger;

import com.facebook.l.b.e;

/** Events for tests of code that fills one in: not sampled, so never sent. */
public final class Events {
  private Events() {}

  public static bc unsampled() {
    return new bc(null, null, false);
  }

  public static Object param(bc event, String key) {
    e params = event.e();
    for (int i = 0; i < params.m(); i++) {
      if (params.b(i).equals(key)) {
        return params.c(i);
      }
    }
    return null;
  }
}
