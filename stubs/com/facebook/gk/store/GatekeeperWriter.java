/*
 * Stand-in for the maker's gatekeeper writer: b() starts an edit of overrides, b(name, value)
 * overrides one gatekeeper, a(save) applies them (and saves them when save is true).
 */
package com.facebook.gk.store;

public interface GatekeeperWriter {
  OverrideEditor b();

  interface OverrideEditor {
    OverrideEditor b(String name, boolean value);

    void a(boolean save);
  }
}
