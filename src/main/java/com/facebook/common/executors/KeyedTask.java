/*
 * Implementations expose nothing but the key string, through getKey.
 */
package com.facebook.common.executors;

/**
 * A task queued under a key.
 */
public interface KeyedTask {
  String getKey();
}
