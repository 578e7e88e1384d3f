/* Stand-in for the maker's PendingIntent factory under its PendingIntents name: hands on to com.facebook.content.aa. */
package com.facebook.content;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PendingIntents {
  private PendingIntents() {}

  public static PendingIntent getService(Context context, int requestCode, Intent intent, int flags) {
    return aa.b(context, requestCode, intent, flags);
  }
}
