/* Stand-in for the support library's LocalBroadcastManager: one per process, for the application context. */
package android.support.v4.content;

import android.content.Context;

public final class LocalBroadcastManager {
  private static LocalBroadcastManager instance;

  private final Context context;

  private LocalBroadcastManager(Context context) { this.context = context; }

  public static synchronized LocalBroadcastManager getInstance(Context context) {
    if (instance == null) {
      instance = new LocalBroadcastManager(context.getApplicationContext());
    }
    return instance;
  }
}
