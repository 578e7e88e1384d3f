/*
 * Returns the version string that the a_2 wrapper reports for the app's own package name.
 */
package com.sybera.common;

import android.content.Context;

public abstract class VersionUtils {

  public static String getAppVersion(Context context) {
    com.facebook.content.a_2 wrapper =
        new com.facebook.content.a_2(context.getPackageManager(), null);
    return wrapper.a(context.getPackageName());
  }
}
