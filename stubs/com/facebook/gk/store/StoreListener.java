/* Stand-in for the maker's gatekeeper store listener: told the index of each gatekeeper whose value changed. */
package com.facebook.gk.store;

public interface StoreListener {
  void onChanged(GatekeeperStore store, int index);
}
