/*
 * Checks VisualizeTestsActivity. Its button starts MonitoringTestService, and DebugLogger events
 * posted on greenrobot's default EventBus are added to the log view, one per line. Once the
 * activity is paused and stopped, later events no longer change the view.
 */
package com.sybera.network_monitoring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.facebook.R;
import com.sybera.common.events.DebugLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VisualizeTestsActivityTest {
  @Test
  public void runButtonStartsTestsAndTheirLogShows() {
    ActivityController<VisualizeTestsActivity> controller =
        Robolectric.buildActivity(VisualizeTestsActivity.class).setup();
    VisualizeTestsActivity activity = controller.get();

    // Robolectric only records the service start on the shadow, so the test service does not
    // actually run.
    activity.findViewById(R.id.button).performClick();

    Intent started = shadowOf(activity).getNextStartedService();
    assertEquals(MonitoringTestService.class.getName(), started.getComponent().getClassName());
    org.greenrobot.eventbus.EventBus.getDefault().post(new DebugLogger("Test run requested"));
    // Format arguments are applied: "Begin %s tests" with 2 shows as "Begin 2 tests".
    org.greenrobot.eventbus.EventBus.getDefault().post(new DebugLogger("Begin %s tests", 2));
    // Lines are joined by a newline with no trailing one.
    assertEquals("Test run requested\nBegin 2 tests",
        ((TextView) activity.findViewById(R.id.textViewLogs)).getText().toString());
    // Stopped, the screen no longer listens.
    controller.pause().stop();
    org.greenrobot.eventbus.EventBus.getDefault().post(new DebugLogger("Test run sequence completed"));
    assertEquals("Test run requested\nBegin 2 tests",
        ((TextView) activity.findViewById(R.id.textViewLogs)).getText().toString());
  }
}
