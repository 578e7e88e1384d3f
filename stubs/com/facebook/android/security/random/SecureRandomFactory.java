/* Stand-in for the maker's secure-random factory: a new platform SecureRandom. */
package com.facebook.android.security.random;

import java.security.SecureRandom;

public final class SecureRandomFactory {
  private SecureRandomFactory() {}

  public static SecureRandom create() {
    return new SecureRandom();
  }
}
