package com.sybera.customer.receiver;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.sybera.common.PrefsStore;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsLoggingReceiverTest {
  @Test
  public void dismissalIsLoggedUnderTheTag() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    MockWebServer analytics = new MockWebServer();
    PrefsStore.putString2(app, "analytics_endpoint", analytics.url("/logging_client_events").toString());

    new NotificationsLoggingReceiver().onReceive(app,
        new Intent("com.sybera.customer.receiver.NOTIF_DISMISSED").putExtra("notif_tag", "promo"));

    RecordedRequest upload = analytics.takeRequest(5, TimeUnit.SECONDS);
    assertTrue(upload.getBody().readUtf8().contains("notif_dismissed_promo"));
    analytics.shutdown();
  }
}
