/*
 * Fixed lowercase substrings that WifiUtil.isSybeRaName searches for inside an SSID.
 */
package com.sybera.common;

import java.util.HashSet;

final class ExpressSsidSet extends HashSet {

  ExpressSsidSet() {
    super();
    add("xwf");
    add("express wi-fi");
    add("wiredssid");
    add("sybera");
    add("express wifi");
  }
}
