/* Stand-in for the support library's LocalBroadcastManager under its obfuscated name: one per process, for the application context. */
package android.support.v4.a;

import android.content.Context;

public final class r {
  private static r instance;

  private final Context context;

  private r(Context context) { this.context = context; }

  /** getInstance */
  public static synchronized r a(Context context) {
    if (instance == null) {
      instance = new r(context.getApplicationContext());
    }
    return instance;
  }
}
