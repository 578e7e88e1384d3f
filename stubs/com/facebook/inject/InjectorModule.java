/* Stand-in for the maker's injection framework: marks a provider module. */
package com.facebook.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InjectorModule {
}
