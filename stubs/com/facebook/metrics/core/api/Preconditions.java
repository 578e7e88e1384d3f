/* Stand-in for the maker's metrics framework Preconditions. */
package com.facebook.metrics.core.api;

public final class Preconditions {
  private Preconditions() {}

  public static <T> T checkNotNull(T value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }
}
