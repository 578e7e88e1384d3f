package com.facebook.common.scheduling.workaround;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class DisabledServiceWorkaround {

  /**
   * Throws {@code e} if the given {@code component} is not disabled; otherwise logs that the job
   * cannot be scheduled for it.
   */
  public static void throwIfServiceDisabled(Context appContext, ComponentName component, IllegalArgumentException e) {
    int state = appContext
        .getPackageManager()
        .getComponentEnabledSetting(component);

    // Only the default and enabled states rethrow; any other state means the component was turned
    // off, so the failure is logged instead of propagated.
    if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
        state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
      throw e;
    } else {
      com.facebook.debug.log.Logger.log("DisabledServiceWorkaround", e, "Service has been disabled; cannot schedule job for %s", component);
    }
  }
}
