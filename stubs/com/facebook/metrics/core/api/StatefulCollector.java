/*
 * Stand-in for the maker's metrics framework stateful collector (obfuscated n.a.a.a_2): takes a
 * baseline reading when made; each getLatestDiff() is the change since the previous call (since
 * the baseline at first), or null when no reading could be taken.
 */
package com.facebook.metrics.core.api;

public class StatefulCollector<T extends Snapshot<T>> {
  private final Sampler<T> sampler;
  private final T previous;
  private final T current;
  private final T diff;
  private boolean hasPrevious;

  public StatefulCollector(Sampler<T> sampler) {
    this.sampler = sampler;
    previous = sampler.newSnapshot();
    current = sampler.newSnapshot();
    diff = sampler.newSnapshot();
    hasPrevious = sampler.captureSnapshot(previous);
  }

  public synchronized T getLatestDiff() {
    if (!sampler.captureSnapshot(current)) {
      return null;
    }
    current.difference(hasPrevious ? previous : null, diff);
    previous.copyFrom(current);
    hasPrevious = true;
    return diff;
  }
}
