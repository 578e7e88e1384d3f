/* Stand-in for the maker's intent launcher under its other name: launch starts an activity, startService a service. */
package com.facebook.intent.launch;

import android.content.Context;
import android.content.Intent;

public class IntentLauncher {
  public static void launch(Intent intent, Context context) {
    com.facebook.h.d.u.a(intent, context);
  }

  public static void startService(Intent intent, Context context) {
    com.facebook.h.d.u.b(intent, context);
  }
}
