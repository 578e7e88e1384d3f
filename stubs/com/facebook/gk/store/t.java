/* Stand-in for the maker's gatekeeper store read by name, under its obfuscated name (the overrides view implements it). */
package com.facebook.gk.store;

public interface t {
  TriState a(String name);
}
