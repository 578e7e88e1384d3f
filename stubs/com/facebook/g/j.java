/* Stand-in for the maker's generated injection config: false, so ids come from keys and members are injected through the injector. */
package com.facebook.g;

public final class j {
  public static final boolean a = false;

  private j() {}
}
