/*
 * Stand-in for the maker's TriState as the gatekeeper store hands it out: a gatekeeper is on, off,
 * or unset. a() is isSet; b() is asBoolean (false when unset); b(def) gives def when unset.
 */
package com.facebook.gk.store;

public enum TriState {
  YES, NO, UNSET;

  static TriState of(boolean value) {
    return value ? YES : NO;
  }

  public boolean a() {
    return this != UNSET;
  }

  public boolean b() {
    return this == YES;
  }

  public boolean b(boolean def) {
    return a() ? b() : def;
  }
}
