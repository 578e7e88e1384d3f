/* Stand-in for the maker's metrics framework Sampler: fills a snapshot with a fresh reading. */
package com.facebook.metrics.core.api;

public abstract class Sampler<T> {
  /** Returns false when no reading could be taken. */
  public abstract boolean captureSnapshot(T snapshot);

  public abstract T newSnapshot();
}
