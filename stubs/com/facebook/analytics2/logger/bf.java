/* Stand-in for the maker's analytics2 event type (obfuscated bf). */
package com.facebook.analytics2.logger;

public enum bf {
  CLIENT_EVENT
}
