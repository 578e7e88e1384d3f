/* Stand-in for the maker's analytics2 device identity (obfuscated dj): the device id (Settings.Secure.ANDROID_ID) each batch carries. */
package com.facebook.analytics2.logger;

import android.content.Context;
import android.provider.Settings;

public class dj {
  private final Context context;

  public dj(Context context) {
    this.context = context.getApplicationContext();
  }

  String deviceId() {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
