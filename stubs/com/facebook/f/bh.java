/* Stand-in for the maker's injection framework: an application object that owns the injector. */
package com.facebook.f;

public interface bh {
  bc getInjector();
}
