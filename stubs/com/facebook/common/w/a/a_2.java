/* Stand-in for the maker's user-profile type (obfuscated com.facebook.common.w.a.a_2): used only as a type and an injection key. */
package com.facebook.common.w.a;

public class a_2 {
}
