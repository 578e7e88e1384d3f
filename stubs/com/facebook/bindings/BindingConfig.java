/* Stand-in for the maker's generated binding config: ids are derived from keys, not precomputed. */
package com.facebook.bindings;

public final class BindingConfig {
  public static final boolean PRECOMPUTED_IDS = false;

  private BindingConfig() {}
}
