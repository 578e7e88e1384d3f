/* Stand-in for the maker's auth framework viewer-context provider (obfuscated d): used only as a type and an injection key. */
package com.facebook.auth.viewercontext;

public class d {
}
