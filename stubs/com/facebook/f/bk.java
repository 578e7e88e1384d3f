/* Stand-in for the maker's injection framework: the injector handle a class keeps after member injection; bc.a(id, handle) looks ids up through it. */
package com.facebook.f;

public final class bk {
  final bl injector;

  public bk(int size, bl injector) {
    this.injector = injector;
  }
}
