/*
 * Schedules and cancels the alarm that starts monitoring test runs, using two preferences: whether
 * to use exact alarms (default true) and the interval in seconds (default 900). Exact mode sets a
 * one-shot alarm that the service re-arms on each run, while inexact mode sets a single repeating
 * alarm. Both use elapsed realtime with wakeup and first fire one interval from now.
 */
package com.sybera.network_monitoring;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import com.sybera.common.PrefsStore;
import com.sybera.common.events.DebugLogger;

import java.util.Date;

@SuppressLint("AlarmManagerUse")
public abstract class TestAlarmScheduler {

    private static final Class tag = TestAlarmScheduler.class;

    static void schedule(final Context context, final PendingIntent pendingTestService) {
        if (isExactAlarmEnabled(context)) {
            scheduleExact(context, pendingTestService);
        } else {
            scheduleInexact(context, pendingTestService);
        }
    }

    @SuppressLint("SharedPreferencesUse")
    static boolean isExactAlarmEnabled(Context context) {
        SharedPreferences prefs = PrefsStore.getPrefs(context);
        // Read on every call, so a change takes effect at the next schedule. MonitoringTestService
        // also reads it to decide whether to re-arm.
        return prefs.getBoolean("monitoring_test_exact_alarm", true);
    }

    @SuppressLint("SharedPreferencesUse")
    private static long getFrequencySecs(Context context) {
        SharedPreferences prefs = PrefsStore.getPrefs(context);
        // The default is 60 × 15 = 900 seconds, which callers turn into 900,000 ms.
        return prefs.getLong("monitoring_test_frequency_secs", 60 /*seconds*/ * 15);
    }

    static void cancel(final Context context, final PendingIntent pendingTestService) {
        final AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancel and stop any existing and recurring alarm.
        pendingTestService.cancel();
        // Both the PendingIntent itself and the alarm registered with it are cancelled.
        manager.cancel(pendingTestService);
    }

    @SuppressLint({"SetInexactRepeatingArgs","BadMethodUse-android.app.AlarmManager.setInexactRepeating","BadMethodUse-java.lang.System.currentTimeMillis"})
    private static void scheduleInexact(Context context,
                                        final PendingIntent pendingIntent) {
        long interval = getFrequencySecs(context) * 1000L;
        // Reset recurring test service invocation.
        com.facebook.b.a.a_2.c(tag,"Reschedule recurring test run sequence(every %d millis)", interval);
        // The wall-clock time in this line is only for display; the alarm itself runs on elapsed
        // realtime. The message is posted sticky, so the bus keeps the latest one.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new DebugLogger("New recurring alarm at %s", new Date((System.currentTimeMillis()+interval)).toString()));

        final AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The system may batch inexact repeats, so runs come roughly once per interval rather than
        // at exact times.
        manager.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + interval,
                interval,
                pendingIntent);
    }

    @SuppressLint("BadMethodUse-java.lang.System.currentTimeMillis")
    private static void scheduleExact(Context context,
                                      final PendingIntent pendingIntent) {
        long interval = getFrequencySecs(context) * 1000L;
        com.facebook.b.a.a_2.c(tag,"Reschedule exact test run sequence(every %d millis)", interval);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new DebugLogger("New exact alarm at %s", new Date((System.currentTimeMillis()+interval)).toString()));

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Fires once, one interval from now: 900,000 ms later with the defaults.
        long millis = SystemClock.elapsedRealtime() + interval;

        // Chooses the strongest one-shot call each platform offers: from M one that may fire while
        // idle, from KitKat an exact one, and before that plain set, which was exact on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            manager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, millis, pendingIntent);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, millis, pendingIntent);
        else
            manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, millis, pendingIntent);
    }
}
