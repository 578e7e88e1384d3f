/*
 * Calls AlarmManagerCompat.setExactAlarm on Robolectric's alarm manager twice: once as is, and
 * once with a shadow whose setExact throws SecurityException. Soft errors are collected through a
 * lambda that keeps only its first argument.
 */
package com.facebook.common.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerCompatTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final AlarmManager alarms = context.getSystemService(AlarmManager.class);
  /**
   * FLAG_IMMUTABLE is set because newer Android requires every PendingIntent to declare its
   * mutability.
   */
  private final PendingIntent operation =
      PendingIntent.getBroadcast(context, 0, new Intent("alarm"), PendingIntent.FLAG_IMMUTABLE);
  private final List<String> softErrors = new ArrayList<>();

  /** An alarm manager that refuses exact alarms, as without the exact-alarm permission. */
  @Implements(AlarmManager.class)
  public static class RefusingAlarmManager {
    @Implementation
    protected void setExact(int type, long triggerAtMillis, PendingIntent operation) {
      throw new SecurityException("exact alarms not allowed");
    }
  }

  @Test
  public void setsAnExactAlarm() {
    // The lambda records the category of each soft error. A successful call records none, and the
    // next scheduled alarm fires at 5000.
    AlarmManagerCompat.setExactAlarm((c, e) -> softErrors.add(c), alarms, AlarmManager.RTC_WAKEUP, 5000L, operation);
    assertEquals(5000L, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
    assertEquals(List.of(), softErrors);
  }

  @Test
  @Config(shadows = RefusingAlarmManager.class)
  public void aRefusedExactAlarmIsASoftError() {
    // The SecurityException does not escape: the call records one soft error under
    // AlarmManagerCompat instead.
    AlarmManagerCompat.setExactAlarm((c, e) -> softErrors.add(c), alarms, AlarmManager.RTC_WAKEUP, 5000L, operation);
    assertEquals(List.of("AlarmManagerCompat"), softErrors);
  }
}
