/*
 * Robolectric tests for the loyalty program screen and the referral screen, both of which talk to
 * a PartnerServer on port 443. setUp starts that server and stores an access token it issued for
 * one phone number, so every request the screens make belongs to that number. tearDown waits for
 * outstanding loads before stopping the server. The tests cover the status text built from the
 * server's answer, logging of a notification click, foreground callbacks after a pause and resume,
 * the e2e view dump, and sharing the referral message.
 */
package com.sybera.customer.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sybera.common.ForegroundListener;
import com.sybera.common.PrefsStore;
import com.sybera.customer.CustomerLoginActivityTest;
import com.sybera.customer.Uploads;
import com.sybera.customer.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.PartnerServer;
import support.AppForegroundTracker;

@RunWith(RobolectricTestRunner.class)
public class CustomerLoyaltyProgramActivityTest {
  private static final String PHONE = "+2348000000001";
  private final Application app = RuntimeEnvironment.getApplication();
  private final PartnerServer server = new PartnerServer();

  @Before
  public void setUp() throws Exception {
    server.start(443);
    PrefsStore.putString(app, "user_access_token", server.issueToken(PHONE));
  }

  @After
  public void tearDown() throws Exception {
    // awaitLoads runs before stop so that requests a test has started can finish against a live
    // server.
    CustomerLoginActivityTest.awaitLoads();
    server.stop();
  }

  @Test
  public void showsTheStatusFromTheServerAndLogsTheNotificationClick() throws Exception {
    // Three days are recorded for the phone. The expected text below uses 3 together with 5 and 30
    // in the status string, and 2 days to go, which is 5 minus 3.
    server.loyaltyDays.put(PHONE, 3);
    CustomerLoyaltyProgramActivity activity;
    synchronized (server) { // holds the server's answer back
      activity = Robolectric.buildActivity(CustomerLoyaltyProgramActivity.class,
          new Intent(app, CustomerLoyaltyProgramActivity.class).putExtra("extra_intent_origin_is_notification", true))
          .setup().get();
      // The check runs inside the lock so the progress bar is seen before any server answer can
      // arrive and hide it.
      assertEquals(View.VISIBLE, activity.findViewById(R.id.xwf_circular_progress_bar).getVisibility());
    }

    // Leaving the synchronized block releases the server. await then polls until the activity has
    // stored the status, and only after that should the bar be gone.
    CustomerLoginActivityTest.await(() -> activity.loyaltyProgramStatus != null);
    assertEquals(View.GONE, activity.findViewById(R.id.xwf_circular_progress_bar).getVisibility());
    assertEquals(app.getString(R.string.loyalty_status_days, 3, 5, 30) + "\n"
            + app.getString(R.string.loyalty_status_days_to_go, 2),
        ((TextView) activity.findViewById(R.id.loyalty_status_text)).getText().toString());
    // The launch intent carried extra_intent_origin_is_notification set to true, and this waits
    // for the matching click event to be uploaded.
    Uploads.awaitEvents(server, "loyalty_program_notification_clicked");
  }

  @Test
  public void aResumeAfterTheAppWentToTheBackgroundTellsTheForegroundListeners() {
    ActivityController<CustomerLoyaltyProgramActivity> screen =
        Robolectric.buildActivity(CustomerLoyaltyProgramActivity.class).setup();
    List<String> seen = new ArrayList<>();
    ForegroundListener listener = new ForegroundListener() {
      @Override public void onForeground() { seen.add("foreground"); }
      @Override public void onBackground() { seen.add("background"); }
    };
    // The listener is added only after setup, so it records nothing but the pause and resume
    // below. It is removed in finally so it does not stay on the tracker.
    AppForegroundTracker.getInstance().listeners.add(listener);
    try {
      screen.pause();
      // A second of main-looper time passes between pause and resume. The list must then hold only
      // foreground: this listener gets no background callback during that gap, only a foreground
      // one on resume.
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
      screen.resume();
      assertEquals(List.of("foreground"), seen);
    } finally {
      AppForegroundTracker.getInstance().listeners.remove(listener);
    }
  }

  @Test
  public void e2eDumpListsTheScreensViewsWithTheirText() {
    CustomerLoyaltyProgramActivity activity = Robolectric.buildActivity(CustomerLoyaltyProgramActivity.class).setup().get();
    StringWriter out = new StringWriter();
    // The e2e and props arguments request a dump that includes view properties. The check looks
    // for a TextView without an id whose text is the loyalty program title.
    activity.dump("", null, new PrintWriter(out), new String[] {"e2e", "props"});
    assertTrue(out.toString().contains("android.widget.TextView{no-id")
        && out.toString().contains("text=\"" + app.getString(R.string.loyalty_program_title) + "\""));
  }

  @Test
  public void referralShowsTheInvitationFromTheServerAndSharesIt() throws Exception {
    XWFReferralActivity activity = Robolectric.buildActivity(XWFReferralActivity.class).setup().get();
    TextView message = activity.findViewById(R.id.referral_message);
    // The referral message comes from the server asynchronously, so the test polls until the text
    // view shows the invitation prefix.
    CustomerLoginActivityTest.await(() -> message.getText().toString().startsWith("Join Sybera"));
    // The bonus text is expected to be the referral_bonus string formatted with 100 MB as the
    // amount.
    assertEquals(app.getString(R.string.referral_bonus, "100 MB"),
        ((TextView) activity.findViewById(R.id.referral_bonus)).getText().toString());

    activity.findViewById(R.id.referral_share_button).performClick();
    // The share button starts an activity whose intent wraps the share intent in EXTRA_INTENT.
    // That inner intent's EXTRA_TEXT must equal the message on screen.
    Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(message.getText().toString(), share.getStringExtra(Intent.EXTRA_TEXT));
  }
}
