/* Stand-in for the maker's generated injection config: false, so system-service ids come from keys. */
package com.facebook.binding;

public final class TickSource {
  public static final boolean usePrecomputedIds = false;

  private TickSource() {}
}
