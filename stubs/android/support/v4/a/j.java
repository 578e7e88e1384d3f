/* Stand-in for the support library's IntentCompat, under its obfuscated name, over the platform's Intent. */
package android.support.v4.a;

import android.content.ComponentName;
import android.content.Intent;

public final class j {
  private j() {}

  /** makeRestartActivityTask: an intent that relaunches the component's task from its root. */
  public static Intent b(ComponentName mainActivity) {
    return Intent.makeRestartActivityTask(mainActivity);
  }
}
