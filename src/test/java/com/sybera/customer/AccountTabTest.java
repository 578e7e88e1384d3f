/*
 * Drives MainActivity's portal WebView against a PartnerServer on port 443. The tests check which
 * URLs it loads, how it recovers from a failed load, which links it hands to other apps, how a
 * locale choice on the options page reaches the app, and how a picked file gets back to the page.
 * Each test calls open, which seeds PrefsStore with a customer id, the map-tab flag and the
 * partner host and gives the telephony shadow a line number before building the activity.
 * Assertions then read the shadow WebView's last loaded URL or the server's recorded requests.
 */
package com.sybera.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sybera.common.PrefsStore;

import java.lang.reflect.Proxy;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.PartnerServer;

/** The account tab's portal web view, on the stand-in partner's portal. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
  /**
   * The partner host's root with the line number from open as customer_mobile_number, its plus
   * sign encoded as %2B.
   */
  private static final String HOME = "https://local.sybera.com/?customer_mobile_number=%2B2348000000001";
  private final Application app = RuntimeEnvironment.getApplication();
  private final PartnerServer server = new PartnerServer();
  /**
   * Set only by open, and visit and the tests read it, so open must run first in every test.
   */
  private ActivityController<MainActivity> controller;
  private WebView page;

  @Before
  public void setUp() throws Exception {
    server.start(443);
  }

  @After
  public void tearDown() throws Exception {
    // Waits for the app's background loads before stopping the server, so none of them runs
    // against a stopped server.
    CustomerLoginActivityTest.awaitLoads();
    server.stop();
  }

  private MainActivity open() {
    PrefsStore.putString(app, "customer_id", "c1");
    PrefsStore.putBoolean(app, "enable_map_tab", true);
    PrefsStore.putString(app, PrefsStore.KEY_PARTNER_HOST, PartnerServer.PARTNER_HOST);
    // The home URL's customer_mobile_number comes from this line number, as the first assertion of
    // the home-page test expects.
    shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("+2348000000001");
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    // Runs what activity setup posted, so the first page load has been issued before the WebView
    // is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    page = controller.get().findViewById(R.id.webView);
    return controller.get();
  }

  private String loaded() {
    // The URL last handed to the WebView's load call, as recorded by its shadow; the tests check
    // what was requested, not a rendered page.
    return shadowOf(page).getLastLoadedUrl();
  }

  private void visit(String url) {
    page = controller.get().findViewById(R.id.webView);
    page.loadUrl(url);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void portalLoadsHomeAndIntentPagesAndRefreshesOnReTap() {
    MainActivity main = open();
    assertEquals(HOME, loaded());

    // A relative path from the intent is resolved against the partner host.
    controller.newIntent(new Intent().putExtra("initial_web_view_url", "/customer/balance/"));
    assertEquals("https://local.sybera.com/customer/balance/", loaded());
    // A URL on another host is not loaded; the page falls back to the home URL.
    controller.newIntent(new Intent().putExtra("initial_web_view_url", "https://other.example/"));
    assertEquals(HOME, loaded());
    controller.newIntent(new Intent().putExtra("initial_web_view_url", "https://local.sybera.com/customer/options/"));
    // Whatever the last intent loaded, tapping the first tab's view again brings the page back to
    // the home URL.
    main.tabLayout.getTabAt(0).getCustomView().performClick();
    assertEquals(HOME, loaded());
  }

  private long homeLoads() {
    // RecordedRequest.getPath includes the query string, so the home request counts by being the
    // tail of HOME after the host.
    return server.requests.stream().filter(r -> HOME.endsWith(r.getPath())).count();
  }

  private void pull(MainActivity main) {
    // Each row holds an action and a y coordinate, so the three events make a downward drag at x
    // 100 from y 0 to 500, dispatched to swipe_container.
    for (int[] event : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 500}}) {
      main.findViewById(R.id.swipe_container).dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 100, event[1], 0));
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void aPullReloadsThePageThatFailedAndBackReturnsToTheLandingPage() {
    // Gives the partner host a session cookie from openSession, so the portal's requests carry an
    // open session.
    CookieManager.getInstance().setCookie("https://local.sybera.com/", "xwf_c_s=" + server.openSession("+2348000000001"));
    MainActivity main = open();
    View error = main.findViewById(R.id.error_view);
    ProgressBar progress = main.findViewById(R.id.progressbar);
    // With unreachable set, the pull's reload is expected to fail: the error view shows, the
    // progress bar hides, and its progress is left at 100.
    server.unreachable = true;
    pull(main);
    assertEquals(View.VISIBLE, error.getVisibility());
    assertEquals(View.GONE, progress.getVisibility());
    assertEquals(100, progress.getProgress());

    server.unreachable = false;
    // Home requests so far; a pull that succeeds must add exactly one.
    long loads = homeLoads();
    pull(main);
    assertEquals(loads + 1, homeLoads());
    assertEquals(View.GONE, error.getVisibility());
    assertEquals(View.VISIBLE, page.getVisibility());

    // Going back from a deeper portal page does not finish the activity but loads home again,
    // adding a second home request; a second back on the landing page finishes it.
    visit("https://local.sybera.com/customer/balance/");
    main.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(main.isFinishing());
    assertEquals(loads + 2, homeLoads());
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }

  @Test
  public void telAndWhatsAppLinksHandOff() {
    MainActivity main = open();
    // The client the activity installed, taken from the shadow so shouldOverrideUrlLoading can be
    // called directly; true means the app handled the URL itself.
    WebViewClient client = shadowOf(page).getWebViewClient();
    assertTrue(client.shouldOverrideUrlLoading(page, "tel:+254700000001"));
    assertEquals(Uri.parse("tel:+254700000001"), shadowOf(main).getNextStartedActivity().getData());
    // The send link's URL-encoded text must arrive decoded as EXTRA_TEXT, in an intent addressed
    // to the app package asserted below.
    assertTrue(client.shouldOverrideUrlLoading(page, "whatsapp://send?text=Join%20me"));
    Intent share = shadowOf(main).getNextStartedActivity();
    assertEquals("com.whatsapp", share.getPackage());
    assertEquals("Join me", share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void onlyTheNetworksOwnHomePageGetsThePhoneNumber() {
    open();
    WebViewClient client = shadowOf(page).getWebViewClient();
    // Only the partner host's own root is taken over by the app; an outside https host and a
    // mailto link are left to the WebView.
    assertFalse(client.shouldOverrideUrlLoading(page, "https://api.service.example/"));
    assertFalse(client.shouldOverrideUrlLoading(page, "mailto:help@example.com"));
    assertTrue(client.shouldOverrideUrlLoading(page, "https://local.sybera.com/"));
  }

  @Test
  public void optionsPageOrLocaleCookieSetTheAppLocale() {
    MainActivity main = open();
    // A locale query on the options page switches the default locale, destroys the activity and
    // starts a service with locale_change set to true.
    visit("https://local.sybera.com/customer/options/?locale=hi");
    assertEquals("hi", Locale.getDefault().getLanguage());
    assertTrue(main.isDestroyed());
    assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(s -> s.getBooleanExtra("locale_change", false)));

    // The second round opens a session and visits the portal first, then also checks that the
    // chosen locale is stored in PrefsStore under locale.
    CookieManager.getInstance().setCookie("https://local.sybera.com/", "xwf_c_s=" + server.openSession("+2348000000001"));
    visit("https://local.sybera.com/customer/");
    visit("https://local.sybera.com/customer/options/?locale=sw");
    assertEquals("sw", Locale.getDefault().getLanguage());
    assertEquals("sw", PrefsStore.getString(app, "locale"));
  }

  @Test
  public void chosenFileReachesThePage() {
    MainActivity main = open();
    // A one-element array, so the lambda can store the callback's value; it stays null if the
    // callback never runs.
    Uri[][] received = new Uri[1][];
    shadowOf(page).getWebChromeClient().onShowFileChooser(page, value -> received[0] = (Uri[]) value,
        new WebChromeClient.FileChooserParams() {
          @Override public int getMode() { return MODE_OPEN; }
          @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
          @Override public boolean isCaptureEnabled() { return false; }
          @Override public CharSequence getTitle() { return null; }
          @Override public String getFilenameHint() { return null; }
          @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });

    // The chooser intent the activity started; its result is fed back with receiveResult below.
    Intent chooser = shadowOf(main).getNextStartedActivity();
    Uri photo = Uri.parse("content://media/external/images/1");
    // The browser's part: it reads the chooser's result as the picked file.
    Object statics = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {WebViewFactoryProvider.Statics.class},
        (proxy, method, args) -> (int) args[0] == Activity.RESULT_OK ? new Uri[] {((Intent) args[1]).getData()} : null);
    // FileChooserParams.parseResult goes through WebViewFactory's provider to its Statics, so this
    // proxy provider answers every call with the Statics proxy above. That proxy turns RESULT_OK
    // into an array holding the result intent's data Uri and anything else into null. The field is
    // reset to null right after, so later tests use the default provider lookup.
    ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class[] {WebViewFactoryProvider.class}, (proxy, method, args) -> statics));
    // Delivering RESULT_OK with the photo Uri must reach the page's callback as a one-element
    // array.
    shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
    ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
    assertArrayEquals(new Uri[] {photo}, received[0]);
  }
}
