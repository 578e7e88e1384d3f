/* Stand-in for the maker's gatekeeper listener: called with the store and the index of a changed gatekeeper. */
package com.facebook.gk.store;

public interface GatekeeperListener {
  void onGatekeeperChanged(GatekeeperStore store, int index);
}
