/* Stand-in for the maker's auth framework: the signed-in viewer's context, used here only as a binding key. */
package com.facebook.auth.viewercontext;

public class ViewerContext {
}
