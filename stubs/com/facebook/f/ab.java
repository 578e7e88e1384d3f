/* Stand-in for the maker's injection framework: an Application that holds the program's application object. */
package com.facebook.f;

public interface ab {
  Object a();
}
