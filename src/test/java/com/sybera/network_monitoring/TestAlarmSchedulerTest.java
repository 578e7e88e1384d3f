/*
 * Checks the two ways TestAlarmScheduler.schedule arms the monitoring alarm for a given
 * PendingIntent, chosen through PrefsStore. By default it sets a one-shot exact alarm 15 minutes
 * ahead that may fire while idle. With monitoring_test_exact_alarm false, it sets a repeating
 * alarm every monitoring_test_frequency_secs seconds. cancel with the same PendingIntent removes
 * it.
 */
package com.sybera.network_monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.sybera.common.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class TestAlarmSchedulerTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final PendingIntent tests = PendingIntent.getService(context, 0, new Intent("run_tests"), PendingIntent.FLAG_IMMUTABLE);
  private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

  @Test
  public void exactAlarmByDefaultIn15Minutes() {
    TestAlarmScheduler.schedule(context, tests);

    ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
    assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
    // 900000 ms is 15 minutes; the exact sum matches because Robolectric's clock does not advance
    // on its own during the test.
    assertEquals(SystemClock.elapsedRealtime() + 900_000, alarm.getTriggerAtMs());
    // An interval of 0 marks the alarm as one-shot.
    assertEquals(0, alarm.getIntervalMs());
    assertTrue(alarm.isAllowWhileIdle());
    assertEquals(tests, alarm.operation);
  }

  @Test
  public void repeatingAlarmAtTheConfiguredFrequency() {
    PrefsStore.putBoolean(context, "monitoring_test_exact_alarm", false);
    // 60 seconds, expected below as a 60000 ms interval.
    PrefsStore.putLong(context, "monitoring_test_frequency_secs", 60);

    TestAlarmScheduler.schedule(context, tests);

    assertEquals(60_000, alarms.getNextScheduledAlarm().getIntervalMs());
    TestAlarmScheduler.cancel(context, tests);
    assertNull(alarms.getNextScheduledAlarm());
  }
}
