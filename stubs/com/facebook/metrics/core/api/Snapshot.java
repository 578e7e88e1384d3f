/* Stand-in for the maker's metrics framework Snapshot: a reading that can be copied and diffed against an earlier one. */
package com.facebook.metrics.core.api;

public abstract class Snapshot<T extends Snapshot<T>> {
  /** Copies the other reading into this one and returns this. */
  public abstract T copyFrom(T other);

  /** This reading minus previous (this reading itself when previous is null), into out (a new one when null). */
  public abstract T difference(T previous, T out);
}
