/*
 * Checks LocalizedMainActivity against a PartnerServer on port 443. While waiting on the partner
 * it shows a LoadingFragment, then removes it and loads the partner's customer page in a web view,
 * logging launch and notification-click events. With the server failing it shows an error screen
 * whose try-again control restarts the activity. The background requests are bridged by polling
 * with CustomerLoginActivityTest.await.
 */
package com.sybera.customer.localized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sybera.customer.CustomerLoginActivityTest;
import com.sybera.customer.R;
import com.sybera.customer.Uploads;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.LoadingFragment;
import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class LocalizedMainActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final PartnerServer server = new PartnerServer();

  @Before
  public void setUp() throws Exception {
    server.start(443);
  }

  @After
  public void tearDown() throws Exception {
    CustomerLoginActivityTest.awaitLoads();
    server.stop();
  }

  private LocalizedMainActivity launch(Intent intent) {
    LocalizedMainActivity activity = Robolectric.buildActivity(LocalizedMainActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void loadingGivesWayToThePartnersLandingPageAndLaunchAndNotificationClickAreLogged() throws Exception {
    LocalizedMainActivity activity;
    synchronized (server) { // holds the server's answer back
      activity = launch(new Intent(app, LocalizedMainActivity.class)
          .setAction("com.sybera.customer.receiver.NOTIF_CLICKED").putExtra("notif_tag", "loyalty"));
      // The loading check has to run inside the block, because once the lock is released the
      // answer can arrive and the fragment is removed.
      assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof LoadingFragment);
    }

    // An empty content container is the sign that the loading fragment has been replaced.
    CustomerLoginActivityTest.await(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) == null);
    WebView webView = activity.findViewById(R.id.webView);
    assertEquals(View.VISIBLE, webView.getVisibility());
    assertEquals("https://local.sybera.com/customer/", shadowOf(webView).getLastLoadedUrl());
    // The page load must actually reach the server's /customer/ path, not only be issued by the
    // web view.
    CustomerLoginActivityTest.await(() -> server.requests.stream().anyMatch(r -> r.getPath().equals("/customer/")));
    JSONObject click = Uploads.awaitEvents(server, "main_activity_launched", "notif_clicked").get("notif_clicked");
    // This activity logs a plain notif_clicked and keeps the tag in meta_data_json, instead of
    // folding it into the event name.
    assertEquals("{\"notif_tag\":\"loyalty\"}", click.getJSONObject("extra").getString("meta_data_json"));

    activity.onBackPressed();
    // Back on the landing page finishes the activity.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void withoutAPartnerTheErrorScreenOffersToTryAgain() throws Exception {
    server.failing = true;
    LocalizedMainActivity activity = launch(new Intent(app, LocalizedMainActivity.class));
    // With the server failing, the error screen takes over the content.
    CustomerLoginActivityTest.await(() -> activity.findViewById(R.id.tryAgainTextView) != null);
    assertEquals(app.getString(R.string.main_content_error_title),
        ((TextView) activity.findViewById(R.id.errorTitleTextView)).getText().toString());

    activity.findViewById(R.id.tryAgainTextView).performClick();
    // Try again finishes this instance and starts a fresh LocalizedMainActivity, rather than
    // reloading in place.
    assertTrue(activity.isFinishing());
    assertEquals(LocalizedMainActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
