/*
 * Shows the customer's balance as a persistent notification while the service runs. onCreate
 * injects the notifier and event bus and registers a BalanceUpdatedSubscriber, which calls
 * showBalance through the static bridge with each balance. onDestroy unregisters it and cancels
 * the notification. Every shown notification uses the tag "sticky_balance" and id 1, so each
 * update replaces the one before and hideBalance removes exactly it.
 */
package com.sybera.customer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.api.BalanceNotification;
import com.sybera.customer.notification.NotificationHelper;
import com.sybera.customer.notification.UrlNotification;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.g.j;
import com.facebook.h.d.u;
import com.google.common.base.Optional;

public class BalanceStickyNotifService extends Service {
	private BusSubscriber listener;
  private NotificationHelper notifier;
	private SessionlessEventBus eventBus;

  /**
   * Package-level bridge so the subscriber can reach the private showBalance.
   */
  static void showBalance(BalanceStickyNotifService balanceStickyNotifService, BalanceNotification balance) {
    balanceStickyNotifService.showBalance(balance);
  }

  private void showBalance(BalanceNotification balance) {
    com.facebook.b.a.a_2.b(TAG, "Showing balance notification");
    // The tag and id here must match BALANCE_NOTIFICATION_TAG and NOTIF_ID, which hideBalance
    // cancels. No value is passed for the three optional fields.
    notifier.show(new UrlNotification(NOTIF_ID, "sticky_balance",
        balance.getTitle(), balance.getContent(), "/customer/balance/",
        Optional.absent(), Optional.absent(), Optional.absent())
    , false, true);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    com.facebook.b.a.a_2.b(TAG, "BalanceStickyNotifService onCreate");
    // inject must come before register, because eventBus is null until injection.
    inject(this, this);
    listener = new BalanceUpdatedSubscriber(this);
    eventBus.register(listener);
  }

  @Override
  public void onDestroy() {
  	// Unregistering before cancelling keeps a balance event that arrives during teardown from
  	// showing the notification again after it is hidden.
  	eventBus.unregister(listener);
    hideBalance();
  }

	public static void start(Context context) {
		com.facebook.b.a.a_2.c(TAG, "Starting balance notification service");
		u.b(new Intent(context, BalanceStickyNotifService.class), context);
	}

	private void hideBalance() {
		com.facebook.b.a.a_2.b(TAG, "Hiding balance notification");
		notifier.cancel(BALANCE_NOTIFICATION_TAG, NOTIF_ID);
	}

	public static void cancel(Context context) {
		com.facebook.b.a.a_2.b(TAG, "Canceling balance notification alarm");
		u.c(new Intent(context, BalanceStickyNotifService.class), context);
	}

	static final Class TAG = BalanceStickyNotifService.class;
	private static final String BALANCE_NOTIFICATION_TAG = "sticky_balance";
	private static final int NOTIF_ID = 1;

	private static final void inject(Context context, BalanceStickyNotifService object) {
		if (j.a) {
			injectFields(bc.get(context), object);
		} else {
			bc.a(BalanceStickyNotifService.class, object, context);
		}
	}

	public static final void injectFields(bl injector, BalanceStickyNotifService service) {
		service.notifier = NotificationHelper.resolve(injector);
		service.eventBus = SessionlessEventBus.getCached(injector);
	}
}
