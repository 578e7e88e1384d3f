/* Stand-in for the maker's injection framework: creates the generated root module named by the build. */
package com.facebook.f.b;

import com.facebook.f.ag;

public final class a_2 {
  private a_2() {}

  public static ag a(String moduleClass) {
    try {
      return (ag) Class.forName(moduleClass).getConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create module " + moduleClass, e);
    }
  }
}
