/*
 * Stand-in for the maker's application-like base (obfuscated name com.facebook.v.a.a.a_2): the
 * program's application logic, created and driven by the application shell.
 */
package com.facebook.v.a.a;

import android.app.Application;
import android.content.res.Configuration;

public abstract class a_2 {
  protected final Application mApplication;

  public a_2(Application application) {
    mApplication = application;
  }

  public void onCreate() {}

  public void onConfigurationChanged(Configuration newConfig) {}

  public void onLowMemory() {}

  public void onTrimMemory(int level) {}
}
