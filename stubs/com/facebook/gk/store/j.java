/* Stand-in for the maker's gatekeeper store read by index, under its obfuscated name (GatekeeperStore implements it). */
package com.facebook.gk.store;

public interface j {
  TriState a(int index);

  boolean a(int index, boolean def);
}
