/*
 * Tests ConfigFetcher, obtained from AppModule, against a PartnerServer whose settings and
 * gatekeepers maps make up the fetched config. refresh triggers a fetch and polls until a new
 * request has reached the server and the attempt timestamp is saved, then waits a little more and
 * runs the main looper. The tests check that fetched values land in PrefsStore and the gatekeeper
 * store, that a failing server leaves stored values alone, and that the bundled config loads only
 * once.
 */
package com.sybera.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.f.bc;
import com.facebook.gk.GatekeeperModule;
import com.facebook.gk.GkConstants;
import com.sybera.common.AppModule;
import com.sybera.common.ConfigFetcher;
import com.sybera.common.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerConfigHandlerTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final PartnerServer server = new PartnerServer();
  private ConfigFetcher fetcher;

  @Before
  public void setUp() throws Exception {
    server.start(443);
    // Points the app at the server's host before any fetch is made.
    PrefsStore.putString(app, PrefsStore.KEY_PARTNER_HOST, PartnerServer.PARTNER_HOST);
    fetcher = AppModule.getAppConfig(bc.get(app));
  }

  @After
  public void tearDown() throws Exception {
    server.stop();
  }

  private void refresh(String cookie) throws InterruptedException {
    int before = server.requests.size();
    fetcher.refreshConfig(cookie, true);
    // At most 100 polls of 50 ms, about five seconds; it stops once a new request has arrived and
    // last_fetch_config_attempt_ts exists. On timeout it goes on, and the assertions report the
    // failure.
    for (int i = 0; i < 100 && (server.requests.size() == before || !PrefsStore.contains(app, "last_fetch_config_attempt_ts")); i++) {
      Thread.sleep(50);
    }
    // Extra margin after the poll, before the main looper runs what was posted to it.
    Thread.sleep(100);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void fetchedConfigIsStored() throws Exception {
    server.settings.put("enable_map_tab", true);
    server.settings.put("geofence_experimental_radius_meters", 300);
    server.settings.put("monitoring_test_enabled", true);
    server.gatekeepers.put("xwf_app_dynamic_default_tab", true);

    refresh(server.openSession("+2348012345678"));

    assertTrue(PrefsStore.getBoolean(app, "enable_map_tab"));
    // The radius is read back as a long, with 0 as the default.
    assertEquals(300, PrefsStore.getLong(app, "geofence_experimental_radius_meters", 0));
    assertTrue(PrefsStore.getBoolean(app, "monitoring_test_enabled"));
    assertFalse(PrefsStore.getString(app, "customer_id").isEmpty());
    assertTrue(GatekeeperModule.getGatekeeperStore(bc.get(app)).get(GkConstants.DYNAMIC_DEFAULT_TAB, false));
  }

  @Test
  public void serverErrorKeepsTheStoredConfig() throws Exception {
    PrefsStore.putBoolean(app, "enable_map_tab", true);
    // With failing set, the fetch gets an error back, and the flag stored before it must survive.
    server.failing = true;

    // A null cookie covers a fetch made with no session.
    refresh(null);

    assertTrue(PrefsStore.getBoolean(app, "enable_map_tab"));
  }

  @Test
  public void bundledConfigLoadsOncePerVersion() {
    fetcher.loadInitialConfig();
    assertTrue(PrefsStore.getBoolean(app, "enable_map_tab"));
    PrefsStore.putBoolean(app, "enable_map_tab", false);
    // The second call finds the bundled config already loaded for this version and leaves the
    // false value in place.
    fetcher.loadInitialConfig();
    assertFalse(PrefsStore.getBoolean(app, "enable_map_tab"));
  }
}
