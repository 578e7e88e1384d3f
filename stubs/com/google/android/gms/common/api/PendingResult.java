/* Stand-in for Google Play services' PendingResult: the result of a call, already known when it is made. */
package com.google.android.gms.common.api;

public class PendingResult<R> {
  private final R result;

  public PendingResult(R result) { this.result = result; }

  /**
   * Returns at once on any thread; Play services blocks here and refuses the main thread.
   */
  public R await() { return result; }
}
