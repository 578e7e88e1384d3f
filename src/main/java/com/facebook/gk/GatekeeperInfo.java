package com.facebook.gk;

/**
 * Version and hash of the defined gatekeepers.
 */
public final class GatekeeperInfo {
  /**
   * Returned unchanged by GatekeeperDefaults together with the names from GatekeeperNames.
   */
  public static final int version = 9;

  public static final String hash = "9F964F5A8BF67ED8F8BA27A3784FBB90DAA0E817";
}
