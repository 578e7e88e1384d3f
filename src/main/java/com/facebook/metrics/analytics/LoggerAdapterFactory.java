/*
 * Returns a new LoggerAdapter on each create call. All adapters share one analytics logger, but
 * each one tracks its own current event.
 */
package com.facebook.metrics.analytics;

import com.facebook.analytics2.logger.AnalyticsLogger;
import com.facebook.metrics.logging.api.SessionLogger;

/**
 * Creates SessionLogger instances backed by an analytics logger.
 */
public final class LoggerAdapterFactory {
  private final AnalyticsLogger loggerFactory;

  public LoggerAdapterFactory(AnalyticsLogger loggerFactory) {
    this.loggerFactory = loggerFactory;
  }

  public SessionLogger create() {
    return new LoggerAdapter(loggerFactory);
  }
}
