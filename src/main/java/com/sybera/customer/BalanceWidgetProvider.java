/*
 * Keeps a balance home-screen widget refreshed through UpdateBalanceWidgetService. When the first
 * widget is enabled, it sets an inexact repeating alarm that starts the service, and onDisabled
 * cancels that alarm. Each system update request also builds an intent for the same service.
 */
package com.sybera.customer;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.sybera.common.WifiUtil;
import com.sybera.customer.service.UpdateBalanceWidgetService;
import com.facebook.content.PendingIntentFactory;
import com.facebook.debug.log.Logger;

@SuppressLint("BadSuperClassBroadcastReceiver.SecureBroadcastReceiver")
public class BalanceWidgetProvider extends AppWidgetProvider {

    private static final Class TAG = BalanceWidgetProvider.class;

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT yields a matching PendingIntent on every call. That
     * is what lets onDisabled cancel the alarm created in onEnabled.
     */
    private static PendingIntent createUpdatePendingIntent(final Context context) {
        final Intent intent = new Intent(context, UpdateBalanceWidgetService.class);
        return PendingIntentFactory.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint({ "AlarmManagerUse", "SetInexactRepeatingArgs",
                    "BadMethodUse-android.app.AlarmManager.setInexactRepeating" })
    @Override
    public void onEnabled(final Context context) {
        Logger.info(TAG, "Starting balance widget update alarm");

        // The interval is chosen once, at enable time. On an express SSID it is 5*60*1000 = 300000
        // ms (five minutes); otherwise it is 3600000 ms (one hour).
        long interval;
        if (WifiUtil.isSsidExpress(context)) {
            interval = 5 * 60 * 1000L;
        } else {
            interval = 60 * 60 * 1000L;
        }

        final AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device. The first trigger is the current time, so a
        // refresh is due right after enabling.
        alarmManager.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(),
                interval,
                createUpdatePendingIntent(context));
    }

    @SuppressLint("AlarmManagerUse")
    @Override
    public void onDisabled(final Context context) {
        // The last widget is gone: the refresh alarm set in onEnabled stops.
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(createUpdatePendingIntent(context));
    }

    @Override
    public void onUpdate(
            final Context context,
            final AppWidgetManager appWidgetManager,
            final int[] appWidgetIds) {

        Logger.info(TAG, "Updating balance widget");
        com.facebook.h.d.u.b(new Intent(context, UpdateBalanceWidgetService.class), context);
    }
}
