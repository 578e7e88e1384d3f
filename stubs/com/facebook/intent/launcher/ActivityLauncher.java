/* Stand-in for the maker's intent launcher under its other name: starts an activity of another app. */
package com.facebook.intent.launcher;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {
  public static void startActivity(Intent intent, Context context) {
    com.facebook.h.d.u.e(intent, context);
  }
}
