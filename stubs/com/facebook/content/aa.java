/* Stand-in for the maker's PendingIntent factory (obfuscated com.facebook.content.aa): hands on to android.app.PendingIntent. */
package com.facebook.content;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class aa {
  private aa() {}

  /** getActivity */
  public static PendingIntent a(Context context, int requestCode, Intent intent, int flags) {
    return PendingIntent.getActivity(context, requestCode, intent, flags);
  }

  /** getService */
  public static PendingIntent b(Context context, int requestCode, Intent intent, int flags) {
    return PendingIntent.getService(context, requestCode, intent, flags);
  }
}
