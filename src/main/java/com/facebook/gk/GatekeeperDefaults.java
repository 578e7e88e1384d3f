/*
 * Supplies the built-in gatekeeper defaults by forwarding to GatekeeperInfo for the version and
 * hash, and to GatekeeperNames for a fresh list of names.
 */
package com.facebook.gk;

import com.facebook.gk.store.DefaultSource;

import java.util.ArrayList;

public class GatekeeperDefaults implements DefaultSource {
  @Override
  public int getVersion() {
    return GatekeeperInfo.version;
  }

  @Override
  public ArrayList getGatekeeperNames() {
    return GatekeeperNames.getNames();
  }

  @Override
  public String getHash() {
    return GatekeeperInfo.hash;
  }
}
