/*
 * Stand-in for the maker's intent launcher (obfuscated name com.facebook.h.d.u): a starts one of
 * the app's activities (for a result with a request code), b starts a service, c stops it, d and e
 * hand an intent to another app.
 */
package com.facebook.h.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class u {
  private u() {}

  public static void a(Intent intent, Context context) {
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  public static void a(Intent intent, int requestCode, Activity activity) {
    activity.startActivityForResult(intent, requestCode);
  }

  public static void b(Intent intent, Context context) {
    context.startService(intent);
  }

  public static void c(Intent intent, Context context) {
    context.stopService(intent);
  }

  public static void d(Intent intent, Context context) {
    a(intent, context);
  }

  public static void e(Intent intent, Context context) {
    a(intent, context);
  }
}
