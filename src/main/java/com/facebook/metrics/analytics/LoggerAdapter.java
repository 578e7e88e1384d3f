/*
 * Maps SessionLogger calls onto one analytics event at a time. startSession creates the event, the
 * put methods add fields to it, isActive reports whether it is sampled, and endSession logs it.
 */
package com.facebook.metrics.analytics;

import com.facebook.analytics2.logger.AnalyticsLogger;
import com.facebook.analytics2.logger.EventBuilder;
import com.facebook.analytics2.logger.EventConfig;
import com.facebook.metrics.logging.api.SessionLogger;

/**
 * Forwards SessionLogger calls to an analytics logger event.
 */
class LoggerAdapter implements SessionLogger {

  private AnalyticsLogger loggerFactory;
  private EventBuilder session;

  public LoggerAdapter(AnalyticsLogger logger) {
    loggerFactory = logger;
  }

  @Override
  public void startSession(String category, String eventName) {
    // Each call replaces the current event with a new one built from the event name alone.
    session = loggerFactory.newEvent(EventConfig.create(null, eventName));
  }

  @Override
  public void endSession() {
    // session is only set by startSession, so calling this or any put or isActive method before a
    // start throws NullPointerException.
    session.log();
  }

  @Override
  public boolean isActive() {
    return session.isSampled();
  }

  @Override
  public void putLong(String key, long data) {
    // Primitive values are boxed before they are put on the event.
    session.put(key, Long.valueOf(data));
  }

  @Override
  public void putDouble(String key, double data) {
    session.put(key, Double.valueOf(data));
  }

  @Override
  public void putString(String key, String data) {
    session.put(key, data);
  }
}
