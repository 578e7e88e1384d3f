/* Stand-in for the maker's analytics2 user context (obfuscated dc): b() is the user id each batch carries. */
package com.facebook.analytics2.logger;

public abstract class dc {
  protected abstract String b();
}
