/*
 * Verifies that NetworkMonitoringLogger builds its event from the Wi-Fi connection info and sends
 * the BSSID only as a SHA-256 hex digest of its uppercased form, never raw. A lowercase BSSID is
 * set on a shadow WifiInfo, which is then installed as the WifiManager's connection info. newEvent
 * is called with a one-entry map, whose JSON form must land in meta_data.
 */
package com.sybera.common.logging;

import static com.facebook.analytics2.logger.Events.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.facebook.analytics2.logger.bc;
import com.sybera.common.AppModule;
import com.sybera.customer.CustomerAppConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitoringLoggerTest {
  @Test
  public void sendsOnlyTheHashOfTheUppercasedBssid() {
    Application app = RuntimeEnvironment.getApplication();
    WifiInfo wifi = ShadowWifiInfo.newInstance();
    // The BSSID is given in lowercase while the expected digest is of the uppercase form, so the
    // assertion also checks the case conversion.
    shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff");
    shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

    bc event = new NetworkMonitoringLogger(new CustomerAppConfig(app), AppModule.getAnalyticsLogger(com.facebook.f.bc.get(app)))
        .newEvent(app, Collections.singletonMap("k", 1));

    // SHA-256 of "AA:BB:CC:DD:EE:FF"
    assertEquals("261900fb1113aa4db748173e13abd88ae0faf7536891ee956fea94d58673cbdb", param(event, "bssid_sha256"));
    // The raw value must be absent under its own key, not only hashed alongside it.
    assertNull(param(event, "bssid"));
    assertEquals("{\"k\":1}", param(event, "meta_data"));
    assertEquals(6, param(event, "test_version"));
  }
}
