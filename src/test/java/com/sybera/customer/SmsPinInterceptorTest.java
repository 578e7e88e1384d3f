/*
 * Verifies that SmsPinInterceptor fills the login page's PIN field from an incoming SMS. The
 * interceptor is told a page started and then finished on a WebView, and an SMS_RECEIVED broadcast
 * carrying a PDU for "PIN 4321" is sent. The last JavaScript evaluated on that view must then set
 * the pin input to 4321. The two tests differ only in whether the page started on the login URL or
 * elsewhere before landing there.
 */
package com.sybera.customer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsPinInterceptorTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** Opens the login page after a page started at startedUrl, then sends the PIN SMS. */
  private void assertAnSmsFillsThePinInputOfALoginPageStartedAt(String startedUrl) {
    SmsPinInterceptor interceptor = new SmsPinInterceptor(app);
    WebView page = new WebView(app);
    interceptor.onPageStarted(page, startedUrl);
    // The finish URL is always the login page, and only the start URL varies, as after a redirect.
    interceptor.onPageFinished(page, "https://local.sybera.com/customer/login/");

    app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus",
        new Object[] {CustomerLoginActivityTest.smsPdu("PIN 4321")}).putExtra("format", "3gpp"));
    shadowOf(Looper.getMainLooper()).idle();

    String script = shadowOf(page).getLastEvaluatedJavascript();
    // The script is the failure message, so a mismatch prints the JavaScript that actually ran.
    assertTrue(script, script.contains("input[name='pin']") && script.contains("inputElem.value = \"4321\""));
  }

  @Test
  public void smsOnTheLoginPageFillsThePinInput() {
    assertAnSmsFillsThePinInputOfALoginPageStartedAt("https://local.sybera.com/customer/login/");
  }

  @Test
  public void smsOnALoginPageReachedByRedirectFillsThePinInput() {
    assertAnSmsFillsThePinInputOfALoginPageStartedAt("https://local.sybera.com/customer/");
  }
}
