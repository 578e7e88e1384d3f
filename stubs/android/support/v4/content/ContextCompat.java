/* Stand-in for the Android support library's ContextCompat, over the platform Context. */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
  /**
   * Calls Context.getColor with no fallback for platforms before API 23, unlike the support
   * library's ContextCompat.
   */
  public static int getColor(Context context, int id) {
    return context.getColor(id);
  }
}
