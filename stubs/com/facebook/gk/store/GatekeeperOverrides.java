/* Stand-in for the maker's gatekeeper overrides: the store as overrides apply to it, also read by name. GatekeeperStore implements it. */
package com.facebook.gk.store;

public interface GatekeeperOverrides extends t {
}
