/* Stand-in for the maker's injection framework: the injection context a class keeps after injection. */
package com.facebook.inject;

public interface InjectionContext extends Injector {
}
