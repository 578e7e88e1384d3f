/* Stand-in for the maker's injection framework: the injector under the name the clock module uses. */
package com.facebook.injection;

import com.facebook.f.bl;

public interface InjectionContext extends bl {
  default InjectionContext getScopedContext() { return this; }
}
