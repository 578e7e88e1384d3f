/* Stand-in for the maker's test-environment flag: this build is not one of the maker's test builds. */
package com.facebook.testing;

public final class TestEnvironment {
  private TestEnvironment() {}

  public static boolean isTest() {
    return false;
  }
}
