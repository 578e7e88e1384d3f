/*
 * Stand-in for the maker's PendingIntent factory under its PendingIntentFactory name: hands on to
 * android.app.PendingIntent.
 */
package com.facebook.content;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PendingIntentFactory {
  private PendingIntentFactory() {}

  public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
    return aa.a(context, requestCode, intent, flags);
  }

  public static PendingIntent getService(Context context, int requestCode, Intent intent, int flags) {
    return aa.b(context, requestCode, intent, flags);
  }
}
