/* Stand-in for the maker's legal-terms text source: a(args) gives the text, links as HTML anchors. */
package com.facebook.h.g;

public interface b_2 {
  String a(String... args);
}
