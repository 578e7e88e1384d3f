/* Stand-in for the maker's injection framework: marks a module class. */
package com.facebook.f;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface i {
}
