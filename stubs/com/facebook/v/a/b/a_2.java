/*
 * Stand-in for the maker's application shell (obfuscated name com.facebook.v.a.b.a_2): the
 * manifest's Application. In onCreate it creates the application-like class named by b() with this
 * Application, keeps it in a and hands it the lifecycle. c() switches the shell's own start-up
 * work, of which this stand-in has none; the application is created either way.
 */
package com.facebook.v.a.b;

import android.app.Application;
import android.content.res.Configuration;

public abstract class a_2 extends Application {
  protected Object a;

  protected abstract String b();

  protected abstract boolean c();

  @Override
  public void onCreate() {
    super.onCreate();
    try {
      a = Class.forName(b()).getConstructor(Application.class).newInstance(this);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + b(), e);
    }
    like().onCreate();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    like().onConfigurationChanged(newConfig);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    like().onLowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    like().onTrimMemory(level);
  }

  private com.facebook.v.a.a.a_2 like() {
    return (com.facebook.v.a.a.a_2) a;
  }
}
