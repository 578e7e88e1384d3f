/*
 * Covers push notifications from both ends: PushNotificationService fetching notifications and
 * settings from a PartnerServer, and PushNotificationReceiver arming the repeating alarm that runs
 * that service. The two meet through PrefsStore and a broadcast. The service stores
 * push_notif_interval and sends PUSH_NOTIFICATIONS_UPDATE_ACTION. On that action, the receiver
 * arms the alarm at the stored interval, but only once enable_push_notifs is true.
 */
package com.sybera.customer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.sybera.common.PrefsStore;
import com.sybera.customer.receiver.PushNotificationReceiver;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));

  @Test
  public void fetchedNotificationsAreShownAndOpenTheirUrl() throws Exception {
    PartnerServer server = PartnerSession.start(app, true);
    // 600000 ms is ten minutes; the service is expected to copy this setting into
    // push_notif_interval.
    server.settings.put("push_notif_interval", 600000L);
    server.notifications.put(PartnerSession.PHONE, new ArrayList<>(Collections.singletonList(new JSONObject()
        .put("type", "promo").put("title", "New bundle").put("subtext", "1 GB for a week").put("url", "/customer/bundles/"))));
    // Cleared so that the first broadcast read below is the one the service sent.
    shadowOf(app).clearBroadcastIntents();

    // handleIntent runs onHandleIntent on the test thread, so the fetch, the notification and the
    // broadcast are all done when it returns.
    Robolectric.buildIntentService(PushNotificationService.class, new Intent()).create().handleIntent();

    // Looked up under the tag equal to the notification's type, promo, and id 2.
    Notification shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification("promo", 2);
    assertEquals("New bundle", shadowOf(shown).getContentTitle());
    assertEquals("/customer/bundles/", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("initial_web_view_url"));
    // Dismissing the notification fires a NOTIF_DISMISSED broadcast through its delete intent.
    assertEquals("com.sybera.customer.receiver.NOTIF_DISMISSED", shadowOf(shown.deleteIntent).getSavedIntent().getAction());
    assertEquals(600000L, PrefsStore.getLong(app, "push_notif_interval", 0));
    assertEquals("com.sybera.customer.PUSH_NOTIFICATIONS_UPDATE_ACTION", shadowOf(app).getBroadcastIntents().get(0).getAction());
    server.stop();
  }

  @Test
  public void receiverArmsThePollingAlarmWhenEnabled() {
    PrefsStore.putLong(app, "push_notif_interval", 600000L);
    new PushNotificationReceiver().onReceive(app, new Intent("com.sybera.customer.PUSH_NOTIFICATIONS_UPDATE_ACTION"));
    // An interval alone is not enough: without enable_push_notifs, no alarm is set.
    assertNull(alarms.getNextScheduledAlarm());

    PrefsStore.putBoolean(app, "enable_push_notifs", true);
    new PushNotificationReceiver().onReceive(app, new Intent("com.sybera.customer.PUSH_NOTIFICATIONS_UPDATE_ACTION"));

    ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
    // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device when it fires.
    assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
    assertEquals(600000L, alarm.getIntervalMs());
    assertEquals(PushNotificationService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    // Arming the alarm also sets push_notif_on.
    assertTrue(PrefsStore.getBoolean(app, "push_notif_on"));
  }
}
