package com.facebook.metrics.logging.api;

import com.facebook.metrics.core.api.Snapshot;

/**
 * Interface defining a handler which can log a metric type that implements
 * Snapshot<T> to a SessionLogger.
 * @param <T> Snapshot of metric instance that should be prepared to log.
 */
public interface MetricsHandler<T extends Snapshot> {
  /**
   * Implementations here only put values. Starting and ending the session is left to the caller.
   */
  void handle(T data, SessionLogger session);
}
