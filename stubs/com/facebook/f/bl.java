/*
 * Stand-in for the maker's injection framework: the injector every vocabulary of the framework
 * hands around. getInstance looks a binding up by id; d() is the application injector.
 */
package com.facebook.f;

import android.content.Context;

public interface bl {
  Object getInstance(int id);

  Context getContext();

  default bl d() { return this; }
}
