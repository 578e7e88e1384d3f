/*
 * Calls DisabledServiceWorkaround.throwIfServiceDisabled with one failure and one job service
 * component. While the component keeps its default state, the same exception object comes back
 * out. Once the package manager marks the component disabled, the call returns normally.
 */
package com.facebook.common.scheduling.workaround;

import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisabledServiceWorkaroundTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final ComponentName service = new ComponentName(context, "com.sybera.customer.JobService");
  /**
   * A single instance, so assertSame can show that the rethrown exception is this object and not a
   * wrapper or a new exception.
   */
  private final IllegalArgumentException failure = new IllegalArgumentException("cannot schedule");

  @Test
  public void failureForAnEnabledServiceIsRethrown() {
    try {
      DisabledServiceWorkaround.throwIfServiceDisabled(context, service, failure);
    } catch (IllegalArgumentException e) {
      assertSame(failure, e);
      return;
    }
    throw new AssertionError("not rethrown");
  }

  @Test
  public void failureForADisabledServiceIsOnlyLogged() {
    context.getPackageManager().setComponentEnabledSetting(
        service, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
    // The test passes only if this call throws nothing.
    DisabledServiceWorkaround.throwIfServiceDisabled(context, service, failure);
  }
}
