/* Stand-in for the maker's content-event type (obfuscated name com.facebook.content.a.a_2): events posted on a config bus implement it. */
package com.facebook.content.a;

public interface a_2 {
}
