/*
 * Keeps a background poller alive that reads the customer's balance and turns it into bus events.
 * onCreate injects the API client and event bus, restores the last known bytesLeft from
 * preferences, then starts a BalanceFetchThread that reaches this instance through the static
 * package-level bridges. fetchBalance retries the API call, broadcastBalance posts each balance as
 * a CustomerHolder, and checkDataDepleted posts a BareModel when the remaining bytes fall to zero.
 * onDestroy interrupts the thread, and START_STICKY asks the system to recreate the service after
 * it is killed, which runs onCreate again.
 */
package com.sybera.customer.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.sybera.common.PrefsStore;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.api.BalanceNotification;
import com.sybera.customer.api.CustomerApi;
import com.sybera.customer.model.BareModel;
import com.sybera.customer.model.CustomerHolder;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.g.j;
import com.facebook.h.d.u;

public class BalanceStateService extends Service {
  public static void start(Context context) {
    com.facebook.b.a.a_2.c(TAG, "Starting balance notification service");
    u.b(new Intent(context, BalanceStateService.class), context);
  }

  /**
   * Last known remaining bytes, restored in onCreate from the "bytes_left" preference and compared
   * with each new balance to detect the drop to zero.
   */
  long bytesLeft;
  private Thread balanceThread;
  private CustomerApi customerApi;
  private SessionlessEventBus eventBus;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    com.facebook.b.a.a_2.b(TAG, "Balance state service onCreate");
    // Injection has to come first, because polling uses customerApi and eventBus.
    inject(this, this);
    loadBytesLeft();
    startPolling();
  }

  @Override
  public void onDestroy() {
    if (balanceThread != null) {
      balanceThread.interrupt();
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    com.facebook.b.a.a_2.b(TAG, "Balance state service onStartCommand");
    // START_STICKY makes the system recreate the service after killing it, so polling resumes
    // without a new start call.
    return Service.START_STICKY;
  }

  /**
   * Writes under the same key that loadBytesLeft reads, so a value saved here carries into the
   * next onCreate.
   */
  final void saveBytesLeft() {
    PrefsStore.putLong(this, "bytes_left", bytesLeft);
  }

  private void loadBytesLeft() {
    bytesLeft = PrefsStore.getLongOrZero(this, "bytes_left");
  }

  /**
   * Static bridges like this one let code elsewhere in the package, such as the polling thread,
   * reach the private instance methods.
   */
  static void broadcastBalance(BalanceStateService service, BalanceNotification balance) {
    service.broadcastBalance(balance);
  }

  private void broadcastBalance(BalanceNotification balance) {
    com.facebook.b.a.a_2.b(TAG, "Broadcasting balance updated event!");
    eventBus.post(new CustomerHolder(balance));
  }

  static void checkDataDepleted(BalanceStateService service, BalanceNotification balance) {
    service.checkDataDepleted(balance);
  }

  private void checkDataDepleted(BalanceNotification balance) {
    // Fires only on the move into depletion: with a stored bytesLeft of 5000 and a balance
    // reporting 0 the event is posted, but with a stored value of 0 it is not.
    if (balance.getBytesLeft() == 0 && bytesLeft > 0) {
      com.facebook.b.a.a_2.c(TAG, "Broadcasting data depleted event!");
      eventBus.post(new BareModel());
    }
  }

  static final Class TAG = BalanceStateService.class; 

  final BalanceNotification fetchBalance() {
    BalanceNotification balance = null;
    // Up to six calls are made. After each failed one, including the last, the thread sleeps 750
    // ms, so a total failure spends about 4.5 s asleep before returning null.
    final int maxAttempts = 6;
    for (int i = 0; i < maxAttempts; i++) {
      try {
        com.facebook.b.a.a_2.b(TAG, "Attempt %d/%d to fetch balance notif", i+1, maxAttempts);
        // An exception leaves balance null, so the check below treats it the same as a null
        // response.
        balance = customerApi.getBalanceNotification();
      } catch (Exception ex) {
        com.facebook.b.a.a_2.b(TAG, ex, "failed reading balance response, flaky internet? still connecting?");
      }
      if (balance != null) {
        break;
      }
      com.facebook.b.a.a_2.d(TAG, "failed reading balance response, flaky internet? still connecting?");
      SystemClock.sleep(750);
    }
    return balance;
  }

  @SuppressLint("BadMethodUse-java.lang.Thread.start") private void startPolling() {
    balanceThread = new BalanceFetchThread(this);
    balanceThread.start();
  }

	public static void cancel(Context context) {
		com.facebook.b.a.a_2.b(TAG, "Canceling balance notification alarm");
    final Intent intent = new Intent(context, BalanceStateService.class);
    u.c(intent, context);
	}

	private static final void inject(Context context, BalanceStateService object) {
    if (j.a) {
      injectFields(bc.get(context), object);
    } else {
      bc.a(BalanceStateService.class, object, context);
    }
  }

  /**
   * Sets the two collaborators that the polling path needs. inject reaches here on the j.a branch,
   * with the injector from bc.get.
   */
  public static final void injectFields(bl injector, BalanceStateService service) {
    service.customerApi = CustomerApi.obtain(injector);
    service.eventBus = SessionlessEventBus.getCached(injector);
  }

}
