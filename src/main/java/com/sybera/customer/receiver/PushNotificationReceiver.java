/*
 * When the "enable_push_notifs" preference is set, each broadcast replaces the repeating alarm
 * that starts PushNotificationService and records that push is on. cancelAlarm and onReceive build
 * the same PendingIntent, with request code 0 and the same service Intent, so the cancel matches
 * the alarm that is scheduled again. The repeat interval comes from "push_notif_interval" and
 * defaults to fifteen minutes.
 */
package com.sybera.customer.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.sybera.common.PrefsStore;
import com.sybera.customer.service.PushNotificationService;
import com.facebook.content.PendingIntents;
import com.facebook.debug.log.DebugLog;

@SuppressLint({"BadSuperClassBroadcastReceiver.SecureBroadcastReceiver"})
public class PushNotificationReceiver extends BroadcastReceiver {
  private static final Class logTag = PushNotificationReceiver.class;
  
  @SuppressLint({"AlarmManagerUse"})
  private static void cancelAlarm(Context context) {
    // "alarm" is the value of Context.ALARM_SERVICE.
    AlarmManager am = (AlarmManager) context.getSystemService("alarm");
    PendingIntent pintent = PendingIntents.getService(context, 0, new Intent(context, PushNotificationService.class), PendingIntent.FLAG_UPDATE_CURRENT);
    am.cancel(pintent);
    // Cancelling the PendingIntent as well as the alarm drops the intent, so the next getService
    // call creates a fresh one.
    pintent.cancel();
  }
  
  @Override
  @SuppressLint({"AlarmManagerUse", "SetInexactRepeatingArgs", "BadMethodUse-android.app.AlarmManager.setInexactRepeating"})
  public void onReceive(Context context, Intent intent) {
    DebugLog.debug(logTag, "Received action - %s", intent.getAction());
    if (PrefsStore.getBoolean(context, "enable_push_notifs")) {
      // Clearing any earlier alarm first leaves only one repeating schedule in place.
      cancelAlarm(context);
      AlarmManager am = (AlarmManager) context.getSystemService("alarm");
      PendingIntent pintent = PendingIntents.getService(context, 0, new Intent(context, PushNotificationService.class), PendingIntent.FLAG_UPDATE_CURRENT);
      Long intervalTime = PrefsStore.getLong(context, "push_notif_interval", Long.valueOf(AlarmManager.INTERVAL_FIFTEEN_MINUTES));
      DebugLog.debug(logTag, "Current interval time = %s", intervalTime.toString());
      // The first trigger is at the current elapsed time, so the service runs at once and then
      // about every interval; the wakeup type fires even while the device sleeps.
      am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), intervalTime.longValue(), pintent);
      // The "push_notif_on" flag is only written here; when push is disabled the broadcast changes
      // nothing and cancels no alarm.
      PrefsStore.putBoolean(context, "push_notif_on", true);
    }
  }
}
