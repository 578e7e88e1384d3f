/*
 * Drives CustomerLoginActivity's number-then-PIN login against a PartnerServer, which issues the
 * PIN that the tests read back with pinFor. The tests type into the views, click the buttons and
 * poll with await, which idles the main looper between short sleeps while the login work runs off
 * the main thread. After login they check the started MainActivity intent, or build it to follow
 * the portal's login redirect. They also check session state in PrefsStore, the logged-in and
 * logged-out broadcasts, and which screen the splash activity opens. await and awaitLoads are
 * public static and are shared with other tests.
 */
package com.sybera.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.facebook.f.bc;
import com.sybera.common.AppModule;
import com.sybera.common.PrefsStore;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.PartnerServer;

/** Logs in against the stand-in server, which answers for the Graph API and the partner's portal. */
@RunWith(RobolectricTestRunner.class)
public class CustomerLoginActivityTest {
  private static final String PHONE = "+14155552671";
  private final PartnerServer server = new PartnerServer();
  private ActivityController<CustomerLoginActivity> screen;
  private CustomerLoginActivity activity;

  @Before
  public void setUp() throws Exception {
    server.start(443);
    // setup runs create, start and resume; idling the looper afterwards runs what those steps
    // posted.
    screen = Robolectric.buildActivity(CustomerLoginActivity.class).setup();
    activity = screen.get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @After
  public void tearDown() throws Exception {
    awaitLoads();
    server.stop();
  }

  public static void await(BooleanSupplier condition) throws InterruptedException {
    // Up to 400 polls with 25 ms sleeps, about ten seconds, idling the main looper each round so
    // posts from background threads run. The final assertTrue fails the test if the condition
    // never held.
    for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertTrue(condition.getAsBoolean());
  }

  /**
   * Waits until the app's background loads (its executor's tasks) have ended and what they hand to
   * the main thread has run, so nothing of this test reaches the next one. Two idle looks in a row,
   * as a task handed to the executor counts as active only once a thread has taken it.
   */
  public static void awaitLoads() throws InterruptedException {
    ThreadPoolExecutor loads = (ThreadPoolExecutor) AppModule.getExecutorService(bc.get(RuntimeEnvironment.getApplication()));
    // A one-element array, so the lambda can keep its count across polls.
    int[] idleLooks = {0};
    await(() -> {
      shadowOf(Looper.getMainLooper()).idle();
      // The count resets whenever a task is active. For example, active counts of 1, 0, 0 give
      // counts 0, 1, 2, so await stops on the third poll.
      idleLooks[0] = loads.getActiveCount() == 0 ? idleLooks[0] + 1 : 0;
      return idleLooks[0] >= 2;
    });
  }

  private EditText submitNumber(String number) throws InterruptedException {
    ((EditText) activity.findViewById(R.id.enter_mobile_textbox)).setText(number);
    activity.findViewById(R.id.enter_mobile_button).performClick();
    // The PIN field appears only once the number has been accepted, so its presence marks the
    // second step.
    await(() -> activity.findViewById(R.id.enter_pin_textbox) != null);
    return activity.findViewById(R.id.enter_pin_textbox);
  }

  private void awaitDialog(int title) throws InterruptedException {
    await(() -> {
      Dialog dialog = ShadowDialog.getLatestDialog();
      // Matches only a showing AlertDialog whose title equals the given string resource, so an
      // earlier dialog that was dismissed does not count.
      return dialog instanceof AlertDialog && dialog.isShowing()
          && activity.getString(title).equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()));
    });
  }

  @Test
  public void numberAndPinStoreTheTokenAndOpenTheMainScreen() throws Exception {
    // pinFor reads back the PIN the server issued for this number.
    submitNumber(PHONE).setText(server.pinFor(PHONE));
    activity.findViewById(R.id.enter_pin_button).performClick();
    await(activity::isFinishing);

    String token = PrefsStore.getString(activity, "user_access_token");
    Intent main = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    // The token stored in PrefsStore must be the one passed to the portal's login-redirect page as
    // access_token.
    assertEquals("https://local.sybera.com/customer/app/login-redirect/?access_token=" + token,
        main.getStringExtra("initial_web_view_url"));
  }

  @Test
  public void aPinScreenRecreatedOnRotationStillLogsTheNumberIn() throws Exception {
    submitNumber(PHONE);
    // recreate destroys and rebuilds the activity as a rotation would; the new instance must still
    // know the number, since only the PIN is typed after it.
    activity = screen.recreate().get();
    ((EditText) activity.findViewById(R.id.enter_pin_textbox)).setText(server.pinFor(PHONE));
    activity.findViewById(R.id.enter_pin_button).performClick();
    await(activity::isFinishing);
  }

  private static String launcherOpens() {
    // Builds the splash activity and returns the class it starts, which shows whether the app
    // counts as logged in.
    return shadowOf(Robolectric.setupActivity(CustomerSplashActivity.class)).getNextStartedActivity().getComponent().getClassName();
  }

  private static boolean broadcast(String action) {
    // True if the application has sent any broadcast with this action so far in the test.
    return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
  }

  @Test
  public void theLoginRedirectPageOpensThePortalSessionUntilLogout() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    server.settings.put("enable_map_tab", true);
    submitNumber(PHONE).setText(server.pinFor(PHONE));
    activity.findViewById(R.id.enter_pin_button).performClick();
    await(activity::isFinishing);
    // Builds MainActivity from the intent the login started, so it follows the login-redirect URL;
    // the test then waits until customer_id is stored.
    Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    await(() -> PrefsStore.contains(app, "customer_id"));

    assertTrue(PrefsStore.getBoolean(app, "user_logged_in"));
    assertEquals("local", PrefsStore.getString(app, PrefsStore.KEY_PARTNER_SHORT_NAME));
    assertEquals(PartnerServer.PARTNER_HOST, PrefsStore.getString(app, PrefsStore.KEY_PARTNER_HOST));
    assertNotNull(PrefsStore.getString(app, PrefsStore.KEY_SESSION_COOKIE));
    assertTrue(broadcast("com.sybera.customer.CUSTOMER_LOGGED_IN"));
    assertEquals(MainActivity.class.getName(), launcherOpens());
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The enable_map_tab setting served before login gives the main screen a second tab.
    assertNotNull(main.tabLayout.getTabAt(1));

    ((WebView) main.findViewById(R.id.webView)).loadUrl("https://local.sybera.com/customer/logout/");
    // Loading the portal's logout page must clear user_logged_in, send the logged-out broadcast
    // and send the splash back to the login screen.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(PrefsStore.getBoolean(app, "user_logged_in"));
    assertTrue(broadcast("com.sybera.customer.CUSTOMER_LOGGED_OUT"));
    assertEquals(CustomerLoginActivity.class.getName(), launcherOpens());
  }

  @Test
  public void emptyNumberAndWrongPinShowTheirErrors() throws Exception {
    // Submitting an empty number shows the unknown-error dialog, which is dismissed so the next
    // awaitDialog needs a fresh one.
    activity.findViewById(R.id.enter_mobile_button).performClick();
    awaitDialog(R.string.login_unknown_error_title);
    ShadowDialog.getLatestDialog().dismiss();

    // A PIN other than the issued one must bring up the invalid-PIN dialog.
    submitNumber(PHONE).setText("0000");
    activity.findViewById(R.id.enter_pin_button).performClick();
    awaitDialog(R.string.login_invalid_pin_title);
  }

  @Test
  public void smsPinFillsTheFieldAndLogsIn() throws Exception {
    EditText pin = submitNumber(PHONE);
    String sent = server.pinFor(PHONE);
    // One PDU in 3gpp format under pdus, the shape SMS_RECEIVED intents take, so the activity's
    // receiver parses it as a real message.
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
        .putExtra("pdus", new Object[] {smsPdu("Your PIN is " + sent)}).putExtra("format", "3gpp"));
    shadowOf(Looper.getMainLooper()).idle();

    // The receiver copies the PIN from the text into the field, and the login then finishes
    // without a button click.
    assertEquals(sent, pin.getText().toString());
    await(activity::isFinishing);
  }

  /** A GSM SMS-DELIVER PDU from +15551234567 with the text in the 7-bit default alphabet. */
  static byte[] smsPdu(String text) {
    ByteArrayOutputStream pdu = new ByteArrayOutputStream();
    // The fixed entries are written as given; the last is the text length in characters, which the
    // 7-bit encoding counts as septets.
    for (int b : new int[] {0x00, 0x04, 0x0B, 0x91, 0x51, 0x55, 0x21, 0x43, 0x65, 0xF7, 0x00, 0x00,
        0x99, 0x30, 0x92, 0x51, 0x61, 0x95, 0x80, text.length()}) {
      pdu.write(b);
    }
    // Packs each character's 7 bits after the ones before it and writes a byte whenever 8 or more
    // bits are pending; write keeps only the low 8 bits of value. Only characters below 128 fit in
    // 7 bits. For "Yo", 'Y' is 89, leaving 7 bits pending. Then 'o' is 111, so value becomes 89 +
    // 111*128 = 14297, 0x37D9; 0xD9 is written and 6 bits, 0x37, remain.
    int bits = 0;
    int value = 0;
    for (char c : text.toCharArray()) {
      value |= c << bits;
      for (bits += 7; bits >= 8; bits -= 8, value >>= 8) {
        pdu.write(value);
      }
    }
    // Leftover bits short of a byte, like the 0x37 in that example, still get a byte of their own.
    if (bits > 0) {
      pdu.write(value);
    }
    return pdu.toByteArray();
  }
}
