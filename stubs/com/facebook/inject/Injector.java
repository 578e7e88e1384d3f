/* Stand-in for the maker's injection framework: the injector under the name the application uses. */
package com.facebook.inject;

import com.facebook.f.bl;

public interface Injector extends bl {
}
