/* Stand-in for the maker's injection framework: the injector under its InjectorLike name. */
package com.facebook.inject;

import com.facebook.f.bl;

public interface InjectorLike extends bl {
  default InjectorLike getApplicationInjector() { return this; }
}
