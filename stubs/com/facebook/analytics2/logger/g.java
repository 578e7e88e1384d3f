/* Stand-in for the maker's analytics2 logging policy (obfuscated g): a() tells whether events are logged (sampled). */
package com.facebook.analytics2.logger;

public interface g {
  boolean a();
}
