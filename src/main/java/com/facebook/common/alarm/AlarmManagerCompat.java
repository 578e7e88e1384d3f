/*
 * Schedules an exact alarm through AlarmManager.setExact. A SecurityException is passed to the
 * soft error reporter when one is given, and never rethrown. @TargetApi(19) only informs lint, so
 * callers must run on API 19 or later, where setExact exists.
 */
package com.facebook.common.alarm;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;

import com.facebook.common.errorreporting.SoftErrorReporter;

@TargetApi(19)
public final class AlarmManagerCompat {
   public static void setExactAlarm(SoftErrorReporter softError, AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
      try {
         alarmManager.setExact(type, triggerAtMillis, operation);
      } catch (SecurityException e) {
         // With a null reporter the exception is dropped and the caller gets no signal.
         if(softError != null) {
            softError.report("AlarmManagerCompat", e);
         }
      }

   }
}
