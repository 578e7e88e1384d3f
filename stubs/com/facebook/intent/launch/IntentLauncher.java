/* Stand-in for the maker's intent launcher under its plain name (the same as com.facebook.h.d.u). */
package com.facebook.intent.launch;

import android.content.Context;
import android.content.Intent;

import com.facebook.h.d.u;

public final class IntentLauncher {
  private IntentLauncher() {}

  public static void launch(Intent intent, Context context) {
    u.a(intent, context);
  }

  public static void startService(Intent intent, Context context) {
    u.b(intent, context);
  }
}
