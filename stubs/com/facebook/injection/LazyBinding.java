/* Stand-in for the maker's injection framework: an injection context held for later lookups (the core's bk). */
package com.facebook.injection;

import com.facebook.f.bk;

public class LazyBinding extends bk {
  public LazyBinding(int index, InjectionContext context) {
    super(index, context);
  }
}
