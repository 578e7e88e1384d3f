/* Stand-in for the maker's gatekeeper config (obfuscated k): count and names. Every DefaultSource is one. */
package com.facebook.gk.store;

public interface GatekeeperConfig extends k {
}
