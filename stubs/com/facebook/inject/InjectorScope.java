/* Stand-in for the maker's injection framework: the injector a component is injected from. */
package com.facebook.inject;

public interface InjectorScope extends Injector {
}
