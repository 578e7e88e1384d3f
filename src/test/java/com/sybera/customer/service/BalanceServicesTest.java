/*
 * Exercises the balance services under Robolectric: BalanceStateService polling a PartnerServer,
 * its data-depleted check, BalanceStickyNotifService's ongoing notification, and
 * CustomCaptivePortalService opening the portal. Tests and services meet on the
 * SessionlessEventBus fetched for the application. The listen helper collects every event of one
 * class into events, and tests post CustomerHolder or BareModel events to see how a service
 * reacts. Settings the services read, such as customer_id and enable_custom_captive_portal, and
 * the stored bytes_left, go through PrefsStore.
 */
package com.sybera.customer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.facebook.content.event.ContentEvent;
import com.facebook.f.bc;
import com.sybera.common.PrefsStore;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.CustomerLoginActivityTest;
import com.sybera.customer.MainActivity;
import com.sybera.customer.api.BalanceNotification;
import com.sybera.customer.model.BareModel;
import com.sybera.customer.model.CustomerHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceServicesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final SessionlessEventBus bus = SessionlessEventBus.getCached(bc.get(app));
  /**
   * Holds every event of the classes passed to listen, in the order the subscriber receives them.
   */
  private final List<ContentEvent> events = new ArrayList<>();

  /**
   * Registers a subscriber whose getEventClass returns type and which appends whatever it receives
   * to events, so a test can see what the services post.
   */
  private void listen(final Class type) {
    bus.register(new BusSubscriber() {
      @Override public Class getEventClass() { return type; }
      @Override public void onEvent(ContentEvent event) { events.add(event); }
    });
  }

  /**
   * The byte count goes into both the text and the numeric balance, so balance(250) has the text
   * "250 B left" that the sticky notification test expects back as content text.
   */
  private static BalanceNotification balance(int bytesLeft) {
    return new BalanceNotification("Data balance", bytesLeft + " B left", bytesLeft, 1000, null, null, true);
  }

  @Test
  public void pollingPostsAndStoresTheBalance() throws Exception {
    PartnerServer server = PartnerSession.start(app, true);
    // 5 * 1024 * 1024 = 5,242,880 bytes for the logged-in phone; the same figure must come back in
    // the posted CustomerHolder and in the bytes_left preference.
    server.bytesLeft.put(PartnerSession.PHONE, 5L * 1024 * 1024);
    listen(CustomerHolder.class);

    // create() alone is enough to start the poll; the test never sends a start command.
    ServiceController<BalanceStateService> service = Robolectric.buildService(BalanceStateService.class).create();
    // The poll has ended once it has posted the balance and stored it; it then sleeps until destroy.
    CustomerLoginActivityTest.await(() -> !events.isEmpty() && PrefsStore.getLongOrZero(app, "bytes_left") > 0);
    service.destroy();

    // Only the first CustomerHolder is checked, since the await ends as soon as any one has
    // arrived.
    assertEquals(5L * 1024 * 1024, ((CustomerHolder) events.get(0)).getCustomer().getBytesLeft());
    assertEquals(5L * 1024 * 1024, PrefsStore.getLongOrZero(app, "bytes_left"));
    server.stop();
  }

  @Test
  public void dataDepletedOnlyWhenTheBalanceDropsToZero() {
    // In this test, a posted BareModel is the data-depleted signal being counted.
    listen(BareModel.class);
    BalanceStateService service = Robolectric.buildService(BalanceStateService.class).get();
    // get() returns the service without running onCreate, so its fields are injected here before
    // the checks.
    BalanceStateService.injectFields(bc.get(app), service);

    // A stored balance of 0 followed by a new balance of 0 must post nothing, since there was no
    // drop.
    service.bytesLeft = 0;
    BalanceStateService.checkDataDepleted(service, balance(0));
    assertTrue(events.isEmpty());
    // A stored 10 falling to a new 0 posts exactly one BareModel.
    service.bytesLeft = 10;
    BalanceStateService.checkDataDepleted(service, balance(0));
    assertEquals(1, events.size());
  }

  @Test
  public void stickyNotificationShowsTheBalanceAndOpensTheBalancePage() {
    // Only created, never started: the service must pick up CustomerHolder posts from the bus on
    // its own.
    ServiceController<BalanceStickyNotifService> service = Robolectric.buildService(BalanceStickyNotifService.class).create();
    bus.post(new CustomerHolder(balance(250)));
    NotificationManager notifications = (NotificationManager) app.getSystemService(NotificationManager.class);

    // The notification is looked up under the tag sticky_balance and id 1.
    Notification shown = shadowOf(notifications).getNotification("sticky_balance", 1);
    assertEquals("250 B left", shadowOf(shown).getContentText());
    // FLAG_ONGOING_EVENT means the user cannot swipe the notification away.
    assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    // getSavedIntent unwraps the PendingIntent into the Intent that a tap would launch.
    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    assertEquals("/customer/balance/", tap.getStringExtra("initial_web_view_url"));

    service.destroy();
    // Destroying the service must also cancel its notification.
    assertNull(shadowOf(notifications).getNotification("sticky_balance", 1));
  }

  @Test
  public void captivePortalOpensWhenDataRunsOut() {
    PrefsStore.putString(app, "customer_id", "c1");
    // Both a customer id and the experiment flag are set; the last test shows that without the
    // flag the portal never opens.
    PrefsStore.putBoolean(app, "enable_custom_captive_portal", true);
    // startCommand(0, 1) passes flags 0 and start id 1.
    Robolectric.buildService(CustomCaptivePortalService.class, new Intent()).create().startCommand(0, 1);

    bus.post(new CustomerHolder(balance(0)));
    Intent portal = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), portal.getComponent().getClassName());
    assertEquals("captive_portal", portal.getStringExtra("ref"));
    // A second zero balance right after the first opens nothing more.
    bus.post(new CustomerHolder(balance(0)));
    assertNull(shadowOf(app).getNextStartedActivity());
    // A BareModel post opens the portal again, even straight after a zero balance.
    bus.post(new BareModel());
    assertNotNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void captivePortalStartedTwiceStaysClosedOnceDestroyed() {
    PrefsStore.putString(app, "customer_id", "c1");
    PrefsStore.putBoolean(app, "enable_custom_captive_portal", true);
    // Two starts then a destroy; nothing posted afterwards may open the portal, so no subscription
    // from either start may outlive destroy.
    Robolectric.buildService(CustomCaptivePortalService.class, new Intent()).create().startCommand(0, 1)
        .startCommand(0, 2).destroy();

    bus.post(new BareModel());
    bus.post(new CustomerHolder(balance(0)));

    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void captivePortalStaysClosedWithTheExperimentOff() {
    PrefsStore.putString(app, "customer_id", "c1");
    Robolectric.buildService(CustomCaptivePortalService.class, new Intent()).create().startCommand(0, 1);

    bus.post(new BareModel());

    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
