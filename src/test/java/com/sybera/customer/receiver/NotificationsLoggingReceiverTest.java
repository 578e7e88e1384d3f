/*
 * Sends a dismissal broadcast straight to NotificationsLoggingReceiver. It then waits until
 * PartnerServer receives an event named notif_dismissed_ followed by the notif_tag extra, which
 * here is notif_dismissed_promo.
 */
package com.sybera.customer.receiver;

import android.app.Application;
import android.content.Intent;

import com.sybera.customer.Uploads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsLoggingReceiverTest {
  @Test
  public void dismissalIsLoggedUnderTheTag() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PartnerServer server = new PartnerServer();
    server.start(443);

    new NotificationsLoggingReceiver().onReceive(app,
        new Intent("com.sybera.customer.receiver.NOTIF_DISMISSED").putExtra("notif_tag", "promo"));

    Uploads.awaitEvents(server, "notif_dismissed_promo");
    server.stop();
  }
}
