/*
 * Stand-in for the maker's gatekeeper session store: takes the session's gatekeeper values (the
 * o editor) and tells registered listeners of changes. GatekeeperStore implements it.
 */
package com.facebook.gk.store;

public interface SessionStore extends o {
  void register(StoreListener listener);
}
