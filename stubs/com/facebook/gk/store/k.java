/*
 * Stand-in for the maker's gatekeeper config under its obfuscated name: how many gatekeepers there
 * are and their names, in index order. a() is the count the remote config's gk_results must match;
 * the names go to the config request (callers use both b() and getGkNames()).
 */
package com.facebook.gk.store;

import java.util.ArrayList;

public interface k {
  int a();

  ArrayList b();

  default ArrayList getGkNames() {
    return b();
  }
}
