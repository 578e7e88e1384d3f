/* Stand-in for the maker's gatekeeper listener base class, which app listeners extend. */
package com.facebook.gk.store;

public abstract class GatekeeperChangeListener implements GatekeeperListener {
}
