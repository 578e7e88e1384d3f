/* Stand-in for the maker's auth framework (obfuscated name com.facebook.auth.a.b_2): the qualifier of the auth-token binding key. */
package com.facebook.auth.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@com.google.b.a_2
@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
}
