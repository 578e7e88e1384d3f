/* Stand-in for the maker's injection framework (obfuscated name com.facebook.f.bk): an injector held for later lookups. */
package com.facebook.f;

public class bk {
  final int index;
  final bl injector;

  public bk(int index, bl injector) {
    this.index = index;
    this.injector = injector;
  }
}
