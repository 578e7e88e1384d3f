/*
 * Fetches pending push notifications from the customer API each time an intent arrives and shows
 * them. onHandleIntent logs a failure event when the response is null. Otherwise it first copies
 * the server's fetch interval into preferences, broadcasting an update action when it changes,
 * then shows each returned notification in order and logs an event for each.
 */
package com.sybera.customer.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.sybera.common.PrefsStore;
import com.sybera.customer.api.CustomerApi;
import com.sybera.customer.api.PushNotifications;
import com.sybera.customer.notification.NotificationHelper;
import com.sybera.customer.notification.UrlNotification;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.g.j;

import java.util.List;

@SuppressLint("BadSuperClassIntentService.FbIntentService")
public class PushNotificationService extends IntentService {

  public PushNotificationService() {
    // Name the worker thread, important only for debugging.
    super(TAG.getSimpleName());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    inject(this, this);
  }

  /**
   * Handles incoming intents.
   *
   * @param intent The value passed to {@link android.content.Context#startService(android.content.Intent)}.
   */
  @Override
  protected void onHandleIntent(Intent intent) {
    com.facebook.b.a.a_2.b(TAG, "Handling. Intent action: %s", intent.toString());
    final PushNotifications pushNotificationsResult = customerApi.getPushNotifications();
    // A null response also skips the interval update, so the stored interval stays as it was.
    if (pushNotificationsResult == null) {
      analytics.createEvent(this, AnalyticsEvent.PUSH_NOTIF_FETCH_FAILED.toString()).log();
      return;
    }
    // The interval is synced before the empty check, so a change takes effect even when no
    // notifications came back.
    updateFetchInterval(pushNotificationsResult);
    final List<UrlNotification> pushNotifications = pushNotificationsResult.getNotifications();
    if (pushNotifications.size() == 0) {
      analytics.createEvent(this, AnalyticsEvent.PUSH_NOTIF_NO_NOTIFS_RECEIVED.toString()).log();
      return;
    }
    for (UrlNotification notification : pushNotifications) {
      showNotification(notification);
    }
  }

  private void updateFetchInterval(PushNotifications pushNotificationsResult) {
    final Long newIntervalMs = pushNotificationsResult.getIntervalMs();
    // 900000 ms, fifteen minutes, is used when no interval has been stored yet.
    final Long currentIntervalMs = PrefsStore.getLong(this, "push_notif_interval", 900000L);
    // If update is needed
    if (!newIntervalMs.equals(currentIntervalMs)) {
      com.facebook.b.a.a_2.b(TAG, "Updaing push notifs fetching interval from %d to %d (seconds)", currentIntervalMs, newIntervalMs);
      PrefsStore.putLong(this, "push_notif_interval", newIntervalMs);
      // Receivers of this action learn of the new interval only through this broadcast, which is
      // sent only when the stored value was replaced.
      sendBroadcast(new Intent("com.sybera.customer.PUSH_NOTIFICATIONS_UPDATE_ACTION"));
    }
  }

  private void showNotification(UrlNotification notification) {
    com.facebook.b.a.a_2.b(TAG, "Showing Push Notification : Tag = %s, Id = %d", notification.tag, notification.id);
    // The event name is the enum constant's string, an underscore and the notification tag, so
    // each tag gets its own event. An absent timestamp is passed as null through orNull.
    analytics.createEvent(this, AnalyticsEvent.PUSH_NOTIF_SHOWING_NOTIF + "_" + notification.tag)
        .addNumber("push_notif_sent_time", (Number) notification.timestamp.orNull())
        .log();
    notifier.show(notification, true, false);
  }

  CustomerApi customerApi;
  private NotificationHelper notifier;
  AnalyticsLogger analytics;

  private static final Class TAG = PushNotificationService.class;

  private static final void inject(Context context, PushNotificationService object) {
    if (j.a) {
      injectFields(bc.get(context), object);
    } else {
      bc.a(PushNotificationService.class, object, context);
    }
  }

  /**
   * Sets the API client, logger and notifier that onHandleIntent and showNotification use;
   * onCreate runs this before any intent is handled.
   */
  public static final void injectFields(bl injector, PushNotificationService service) {
    service.customerApi = CustomerApi.obtain(injector);
    service.analytics = AnalyticsLogger.fromInjector(injector);
    service.notifier = NotificationHelper.resolve(injector);
  }
}
