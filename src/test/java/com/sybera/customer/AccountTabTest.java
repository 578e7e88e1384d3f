package com.sybera.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.webkit.WebViewClient;

import com.sybera.common.PrefsStore;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The account tab's portal web view; the test plays the browser through the web view's clients. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
  private static final String HOME = "https://local.sybera.com/?customer_mobile_number=%2B2348000000001";
  private final Application app = RuntimeEnvironment.getApplication();
  private ActivityController<MainActivity> controller;
  private WebView page;

  private MainActivity open() {
    PrefsStore.putString2(app, "customer_id", "c1");
    PrefsStore.putBoolean2(app, "enable_map_tab", true);
    PrefsStore.putString2(app, PrefsStore.KEY_PARTNER_HOST, "local.sybera.com");
    shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("+2348000000001");
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    page = controller.get().findViewById(R.id.webView);
    return controller.get();
  }

  private String loaded() {
    return shadowOf(page).getLastLoadedUrl();
  }

  /** The browser finishing a page with the cookies given for it. */
  private void finish(String url, String cookies) {
    page = controller.get().findViewById(R.id.webView);
    CookieManager.getInstance().removeAllCookies(null);
    if (cookies != null) {
      CookieManager.getInstance().setCookie(url, cookies);
    }
    shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
    shadowOf(page).getWebViewClient().onPageFinished(page, url);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private List<String> broadcasts() {
    List<String> actions = new ArrayList<>();
    for (Intent sent : shadowOf(app).getBroadcastIntents()) {
      actions.add(sent.getAction());
    }
    return actions;
  }

  @Test
  public void portalLoadsHomeAndIntentPagesRefreshesOnReTapAndWalksBack() {
    MainActivity main = open();
    assertEquals(HOME, loaded());

    controller.newIntent(new Intent().putExtra("initial_web_view_url", "/customer/balance/"));
    assertEquals("https://local.sybera.com/customer/balance/", loaded());
    controller.newIntent(new Intent().putExtra("initial_web_view_url", "https://other.example/"));
    assertEquals(HOME, loaded());
    controller.newIntent(new Intent().putExtra("initial_web_view_url", "https://local.sybera.com/customer/options/"));
    main.tabLayout.getTabAt(0).a().performClick();
    assertEquals(HOME, loaded());

    shadowOf(page).pushEntryToHistory(HOME);
    shadowOf(page).pushEntryToHistory("https://local.sybera.com/customer/balance/");
    main.onBackPressed();
    assertEquals(1, shadowOf(page).getGoBackInvocations());
    assertFalse(main.isFinishing());
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }

  @Test
  public void sessionCookieLogsInLogoutClearsAndLinksHandOff() {
    MainActivity main = open();
    finish("https://local.sybera.com/customer/", "xwf_c_s=s3ss10n");

    assertEquals("local", PrefsStore.getString2(app, PrefsStore.KEY_PARTNER_SHORT_NAME));
    assertEquals("local.sybera.com", PrefsStore.getString2(app, PrefsStore.KEY_PARTNER_HOST));
    assertEquals("s3ss10n", PrefsStore.getString2(app, PrefsStore.KEY_SESSION_COOKIE));
    assertTrue(PrefsStore.getBoolean2(app, "user_logged_in"));
    assertTrue(broadcasts().contains("com.sybera.customer.CUSTOMER_LOGGED_IN"));

    shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "https://local.sybera.com/customer/logout/");
    finish("https://local.sybera.com/customer/login/", null);

    assertNull(PrefsStore.getString2(app, PrefsStore.KEY_SESSION_COOKIE));
    assertFalse(PrefsStore.getBoolean2(app, "user_logged_in"));
    assertTrue(broadcasts().contains("com.sybera.customer.CUSTOMER_LOGGED_OUT"));

    WebViewClient client = shadowOf(page).getWebViewClient();
    assertTrue(client.shouldOverrideUrlLoading(page, "tel:+254700000001"));
    assertEquals(Uri.parse("tel:+254700000001"), shadowOf(main).getNextStartedActivity().getData());
    assertTrue(client.shouldOverrideUrlLoading(page, "whatsapp://send?text=Join%20me"));
    Intent share = shadowOf(main).getNextStartedActivity();
    assertEquals("com.whatsapp", share.getPackage());
    assertEquals("Join me", share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void optionsPageOrLocaleCookieSetTheAppLocale() {
    MainActivity main = open();
    finish("https://local.sybera.com/customer/", "locale=hi");
    assertEquals("hi", Locale.getDefault().getLanguage());
    assertTrue(main.isDestroyed());
    assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(s -> s.getBooleanExtra("locale_change", false)));

    finish("https://local.sybera.com/customer/", "xwf_c_s=s3ss10n");
    finish("https://local.sybera.com/customer/options/?locale=sw", "xwf_c_s=s3ss10n");
    assertEquals("sw", Locale.getDefault().getLanguage());
    assertEquals("sw", PrefsStore.getString2(app, "locale"));
  }

  @Test
  public void chosenFileReachesThePage() {
    MainActivity main = open();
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

    Intent chooser = shadowOf(main).getNextStartedActivity();
    Uri photo = Uri.parse("content://media/external/images/1");
    // The browser's part: it reads the chooser's result as the picked file.
    Object statics = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {WebViewFactoryProvider.Statics.class},
        (proxy, method, args) -> (int) args[0] == Activity.RESULT_OK ? new Uri[] {((Intent) args[1]).getData()} : null);
    ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class[] {WebViewFactoryProvider.class}, (proxy, method, args) -> statics));
    shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
    ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
    assertArrayEquals(new Uri[] {photo}, received[0]);
  }
}
