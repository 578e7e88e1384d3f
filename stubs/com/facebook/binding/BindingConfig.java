/* Stand-in for the maker's generated binding config: ids are derived from keys, not precomputed. */
package com.facebook.binding;

public final class BindingConfig {
  public static final boolean useStaticIds = false;

  private BindingConfig() {}
}
