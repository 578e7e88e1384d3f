/* Stand-in for the support library's IntentCompat, over the platform's Intent. */
package android.support.v4.content;

import android.content.ComponentName;
import android.content.Intent;

public final class IntentCompat {
  private IntentCompat() {}

  /** An intent that relaunches the component's task from its root. */
  public static Intent makeRestartActivityTask(ComponentName mainActivity) {
    return Intent.makeRestartActivityTask(mainActivity);
  }
}
