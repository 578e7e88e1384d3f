package com.facebook.metrics.logging.api;

/**
 * Receives the values of a single logged event.
 */
public interface SessionLogger {
  /**
   * Callers in this code start a session, check isActive, put values, then end it.
   */
  void startSession(String category, String eventName);
  void endSession();
  boolean isActive();
  void putLong(String key, long data);
  void putDouble(String key, double data);
  void putString(String key, String data);
}
