/*
 * Stand-in for the maker's intent launcher (obfuscated com.facebook.h.d.u): starts activities and
 * services through the given context.
 */
package com.facebook.h.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class u {
  private u() {}

  /** Starts an activity of this app. */
  public static void a(Intent intent, Context context) { context.startActivity(intent); }

  /** Starts an activity for a result. */
  public static void a(Intent intent, int requestCode, Activity activity) { activity.startActivityForResult(intent, requestCode); }

  /** Starts a service. */
  public static void b(Intent intent, Context context) { context.startService(intent); }

  /** Stops a service. */
  public static void c(Intent intent, Context context) { context.stopService(intent); }

  /** Starts an activity that may belong to another app. */
  public static void d(Intent intent, Context context) { context.startActivity(intent); }

  /** Starts an activity of another app. */
  public static void e(Intent intent, Context context) { context.startActivity(intent); }
}
