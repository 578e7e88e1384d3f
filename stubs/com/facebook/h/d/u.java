/*
 * Stand-in for the maker's intent launcher, under its obfuscated name: a starts an activity of the
 * app (or, with a request code, for a result), b and c start and stop a service, e starts an
 * activity of another app. The callers set any flags the intent needs.
 */
package com.facebook.h.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class u {
  private u() {}

  public static void a(Intent intent, Context context) {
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

  public static void e(Intent intent, Context context) {
    context.startActivity(intent);
  }
}
