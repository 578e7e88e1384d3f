/*
 * Compile-time switch: enabled is false, so ExecutorThreadTracker.wrapThreadFactory leaves
 * executors unchanged.
 */
package com.facebook.common.executor.tracking;

public class LocaleFixConfig {
   public static final boolean enabled = false;
   public static final String[] localeCodes = new String[]{"bn", "en", "en_GB", "gu", "hi", "in", "iw", "sw"};
}
