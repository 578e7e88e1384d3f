/*
 * Exercises MainActivity under Robolectric, with PrefsStore values written before launch deciding
 * the layout. With "enable_map_tab" set it shows account and map tabs; without it, a single web
 * view fragment. The tests cover analytics events uploaded to a PartnerServer on port 443 and read
 * back through Uploads, and the customer-state banner driven by models posted on the
 * SessionlessEventBus and by GNSS status. They also check foreground detection across pause and
 * resume, and the home screen shortcut broadcast.
 */
package com.sybera.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.facebook.f.bc;
import com.sybera.common.ForegroundDetector;
import com.sybera.common.PrefsStore;
import com.sybera.customer.api.BalanceNotification;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.model.CustomerHolder;
import com.sybera.customer.model.DistanceModel;
import com.sybera.customer.model.EnabledModel;
import com.sybera.customer.model.FlagModel;
import com.sybera.customer.model.VisibilityModel;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowLocationManager;

import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @After
  public void tearDown() throws Exception {
    CustomerLoginActivityTest.awaitLoads();
  }

  private MainActivity launch(Intent intent) {
    // setup runs the activity through create, start and resume.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    // Idling afterwards lets posted work such as fragment transactions finish before the caller
    // asserts.
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

  /** The stand-in, which takes the app's analytics uploads. */
  private static PartnerServer analytics() throws Exception {
    PartnerServer analytics = new PartnerServer();
    // Every test that starts one stops it at its end, since each test opens its own on the same
    // port.
    analytics.start(443);
    return analytics;
  }

  @Test
  public void mapTabShowsBothTabsWithIconsAndSwitches() {
    PrefsStore.putString(app, "customer_id", "c1");
    PrefsStore.putBoolean(app, "enable_map_tab", true);
    MainActivity main = launch(new Intent());
    TabLayout tabs = main.findViewById(R.id.sliding_tabs);
    TextView account = (TextView) tabs.getTabAt(0).getCustomView();
    TextView map = (TextView) tabs.getTabAt(1).getCustomView();
    assertEquals(app.getString(R.string.account_nav_button), account.getText().toString());
    assertEquals(app.getString(R.string.find_wifi_nav_button), map.getText().toString());
    // Index 1 of getCompoundDrawables is the top drawable, so each tab label carries an icon above
    // it.
    assertNotNull(account.getCompoundDrawables()[1]);
    assertNotNull(map.getCompoundDrawables()[1]);
    assertSame(main.tabs[0].fragment, main.pagerAdapter.getPrimaryItem());

    map.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, tabs.getSelectedTabPosition());
    assertSame(main.tabs[1].fragment, main.pagerAdapter.getPrimaryItem());
    // Only the selected tab's fragment view stays visible, and the other is set to GONE rather
    // than INVISIBLE.
    assertEquals(View.VISIBLE, main.tabs[1].fragment.getView().getVisibility());
    assertEquals(View.GONE, main.tabs[0].fragment.getView().getVisibility());
  }

  @Test
  public void withoutTheMapTabOnlyTheAccountWebView() {
    MainActivity main = launch(new Intent());
    assertNull(main.findViewById(R.id.sliding_tabs));
    assertTrue(main.getCurrentFragment() instanceof CustomerWebViewFragment);
    assertNotNull(main.findViewById(R.id.webView));
  }

  @Test
  public void launchAndNotificationClickAreLogged() throws Exception {
    PartnerServer analytics = analytics();
    // Gives the package a known installer so the launch event's installer_package can be checked.
    app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    // The notif_tag extra is folded into the event name, so tag "balance" is logged as
    // notif_clicked_balance.
    launch(new Intent("com.sybera.customer.receiver.NOTIF_CLICKED")
        .putExtra("notif_tag", "balance").putExtra("ref", "notif"));

    Map<String, JSONObject> events = Uploads.awaitEvents(analytics, "notif_clicked_balance", "main_activity_launched");
    // meta_data_json is a JSON string nested inside extra, so it is parsed a second time.
    JSONObject launched = new JSONObject(events.get("main_activity_launched").getJSONObject("extra").getString("meta_data_json"));
    assertEquals("notif", launched.getString("ref"));
    assertEquals("com.android.vending", launched.getString("installer_package"));
    analytics.stop();
  }

  @Test
  public void deviceAndCustomerEventsDriveTheStateTheBannerShowsAndLogs() throws Exception {
    PartnerServer analytics = analytics();
    PrefsStore.putString(app, "customer_id", "c1");
    PrefsStore.putBoolean(app, "enable_map_tab", true);
    MainActivity main = launch(new Intent());
    main.tabLayout.getTabAt(1).getCustomView().performClick();
    SessionlessEventBus bus = SessionlessEventBus.getCached(bc.get(app));
    bus.post(new FlagModel(false));
    bus.post(new VisibilityModel(true));
    ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));
    // Each input pairs with the title at the same index, and 0 means the banner must be hidden.
    // For example, stopping GNSS shows the no-GPS text, restarting it hides the banner, and a
    // DistanceModel of 150 shows the nearby-no-wifi text. The inputs build on each other, so their
    // order matters.
    Runnable[] inputs = {gps::simulateGnssStatusStopped, gps::simulateGnssStatusStarted,
        () -> bus.post(new DistanceModel(150)), () -> bus.post(new FlagModel(true)), () -> bus.post(new EnabledModel(true)),
        () -> bus.post(new CustomerHolder(new BalanceNotification("Balance", "1 MB", 1 << 20, 1 << 30, null, null, true))),
        () -> bus.post(new VisibilityModel(false))};
    int[] titles = {R.string.customer_no_gps_main_text, 0, R.string.customer_state_nearby_no_wifi_main_text,
        R.string.customer_state_nearby_no_xwf_network_main_text, R.string.customer_state_connected_no_dp_main_text,
        R.string.customer_state_weak_wifi_signal_main_text, R.string.customer_state_connected_main_text};

    View banner = main.findViewById(R.id.customer_states_view);
    for (int i = 0; i < inputs.length; i++) {
      inputs[i].run();
      // Each step's effect reaches the banner through posted work, hence the idle before checking.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(titles[i] != 0, banner.isShown());
      if (titles[i] != 0) {
        assertEquals(app.getString(titles[i]), ((TextView) banner.findViewById(R.id.main_title)).getText().toString());
      }
    }
    // Batches are read until some customer_state_updated event has new_state CONNECTED.
    // awaitEvents keeps only the last event per name, so the predicate must look inside the event,
    // not just test the key.
    JSONObject change = new JSONObject(Uploads.awaitEvents(analytics, e -> e.containsKey("customer_state_updated")
        && e.get("customer_state_updated").optJSONObject("extra").optString("meta_data_json").contains("\"new_state\":\"CONNECTED\""))
        .get("customer_state_updated").getJSONObject("extra").getString("meta_data_json"));
    // The step before the last left the banner in the weak-signal state, which is logged as
    // CONNECTED_LOW_SIGNAL.
    assertEquals("CONNECTED_LOW_SIGNAL", change.getString("previous_state"));
    analytics.stop();
  }

  @Test
  public void pausingTheScreenSendsTheAppToTheBackgroundAndResumingBringsItBack() {
    ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
    ForegroundDetector detector = ForegroundDetector.getInstanceFromProvider(bc.get(app));
    screen.pause();
    // Pausing is observed at once, while the return to visible is checked only after a second of
    // main-looper time.
    assertFalse(detector.isAppVisible());
    screen.resume();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertTrue(detector.isAppVisible());
  }

  @Test
  public void firstRunSendsTheHomeScreenShortcutOnce() {
    launch(new Intent());
    // Both launches share the same preferences, so the second counts as a later run and must not
    // send the shortcut again.
    launch(new Intent());

    int sent = 0;
    for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
      if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) {
        sent++;
        Intent shortcut = broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut opens the splash activity with ref "homescreen", the value the splash test
        // expects to be forwarded.
        assertEquals(new ComponentName(app, CustomerSplashActivity.class), shortcut.getComponent());
        assertEquals("homescreen", shortcut.getStringExtra("ref"));
      }
    }
    assertEquals(1, sent);
  }
}
