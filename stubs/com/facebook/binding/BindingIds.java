/*
 * Stand-in for the maker's generated binding ids of the broadcast keys: fromKey gives each
 * distinct key its id (shared with the other id tables). The constants stand for precomputed ids,
 * read only when BindingConfig.useStaticIds is set.
 */
package com.facebook.binding;

import com.google.b.f;

public final class BindingIds {
  public static final int backgroundExecutor = 1;
  public static final int backgroundExecutorService = 2;
  public static final int backgroundHandler = 3;
  public static final int backgroundListeningExecutor = 4;
  public static final int backgroundListeningScheduledExecutor = 5;
  public static final int backgroundLooper = 6;
  public static final int backgroundScheduledExecutorService = 7;
  public static final int broadcastManagerProvider = 8;
  public static final int componentMarker = 9;
  public static final int contextHolder = 10;
  public static final int crossProcessBroadcastManager = 11;
  public static final int emptyModule = 12;
  public static final int handlerMarker = 13;
  public static final int looperMarker = 14;
  public static final int looperPoolProvider = 15;
  public static final int poolProvider = 16;
  public static final int receiverContextHolder = 17;
  public static final int receiverMarker = 18;

  private BindingIds() {}

  public static int fromKey(f key) {
    return com.facebook.bindings.BindingIds.idFor(key);
  }
}
