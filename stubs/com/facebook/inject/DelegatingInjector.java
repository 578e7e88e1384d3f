/* Stand-in for the maker's injection framework: an injector that hands every lookup to another. */
package com.facebook.inject;

import com.facebook.f.ac;
import com.facebook.f.bl;

public class DelegatingInjector extends ac {
  public DelegatingInjector(bl delegate) {
    super(delegate);
  }
}
