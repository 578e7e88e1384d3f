/* Stand-in for the maker's keep annotation (DoNotStrip-like) under its obfuscated name. */
package com.facebook.a.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface a_2 {
}
