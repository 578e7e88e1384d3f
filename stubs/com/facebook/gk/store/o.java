/*
 * Stand-in for the maker's gatekeeper session values editor under its obfuscated name: a() starts
 * an edit, a(boolean[]) sets the value of every gatekeeper by index (the remote config's
 * gk_results), a() commits.
 */
package com.facebook.gk.store;

public interface o {
  ConfigEditor a();

  interface ConfigEditor {
    ConfigEditor a(boolean[] values);

    void a();
  }
}
