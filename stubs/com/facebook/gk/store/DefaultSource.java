/*
 * Stand-in for the maker's gatekeeper defaults source: version, hash and the gatekeeper names in
 * index order. It also serves as the GatekeeperConfig: count and names are those of its list.
 */
package com.facebook.gk.store;

import java.util.ArrayList;

public interface DefaultSource extends GatekeeperConfig {
  int getVersion();

  ArrayList getGatekeeperNames();

  String getHash();

  @Override
  default int a() {
    return getGatekeeperNames().size();
  }

  @Override
  default ArrayList b() {
    return getGatekeeperNames();
  }
}
