/*
 * Stand-in for the maker's map engine start-up (com.facebook.android.maps.setup.MapsSetup), called
 * by the application and by the map fragment. It keeps the application context; the two further
 * arguments (the app passes null) configure parts this stand-in does not have.
 */
package com.facebook.android.maps.setup;

import android.content.Context;

public final class MapsSetup {
  private static Context context;

  private MapsSetup() {}

  public static synchronized void initialize(Context context, Object config, Object tileSource) {
    if (MapsSetup.context == null) {
      MapsSetup.context = context.getApplicationContext();
    }
  }
}
