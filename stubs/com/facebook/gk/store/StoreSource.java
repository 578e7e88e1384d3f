/* Stand-in for the maker's gatekeeper store source: the store manager as StoreModule hands it out. */
package com.facebook.gk.store;

public interface StoreSource extends GatekeeperStoreManager {
}
