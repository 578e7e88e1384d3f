/* Stand-in for the maker's gatekeeper store manager: calls a listener when the gatekeeper at index changes. */
package com.facebook.gk.store;

public interface GatekeeperStoreManager {
  void addListener(GatekeeperListener listener, int index);
}
