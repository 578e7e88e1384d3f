/* Stand-in for the maker's injection framework: base class of the provider modules. */
package com.facebook.inject;

public abstract class AbstractInjectionModule {
}
