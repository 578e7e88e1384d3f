/*
 * Runs MonitoringTestService with a config holding one test, a bandwidth download from a
 * MockWebServer, while the shadowed Wi-Fi reports a chosen SSID. On the expected hotspot SSID the
 * download happens with the app's User-Agent, and the next run is armed as a one-shot alarm. On
 * any other network the server sees no request.
 */
package com.sybera.network_monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MonitoringTestServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Enqueues a ten-byte body and stores a config whose only test downloads the server's /f URL. It
   * then fakes a connected Wi-Fi network with the given SSID in both WifiManager and
   * ConnectivityManager, so the service sees the same network through either API.
   */
  private MockWebServer configureDownloadOn(String ssid) throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setBody("0123456789"));
    MonitoringTestConfig.updateConfig(app, new JSONObject().put("test_configuration", new org.json.JSONArray()
        .put(new JSONObject().put("name", "bandwidth.Bandwidth").put("params", new org.json.JSONArray().put(server.url("/f").toString())))));
    WifiInfo info = ShadowWifiInfo.newInstance();
    // The SSID keeps its surrounding quotes, in the form WifiInfo.getSSID returns for UTF-8
    // network names.
    shadowOf(info).setSSID(ssid);
    shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    return server;
  }

  @Test
  public void configuredTestsRunOnAHotspotAndTheNextRunIsArmed() throws Exception {
    MockWebServer server = configureDownloadOn("\"XWF Market\"");

    Robolectric.buildIntentService(MonitoringTestService.class, new Intent()).create().handleIntent();

    // The header shows that the service passes its User-Agent on to the Bandwidth test.
    assertEquals("com.sybera.customer/1.0", server.takeRequest(5, TimeUnit.SECONDS).getHeader("User-Agent"));
    // An interval of 0 means a one-shot alarm, matching the exact-alarm default in
    // TestAlarmSchedulerTest.
    assertEquals(0, shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getIntervalMs());
    server.shutdown();
  }

  @Test
  public void nothingRunsOnAnotherNetwork() throws Exception {
    MockWebServer server = configureDownloadOn("\"HomeNet\"");

    Robolectric.buildIntentService(MonitoringTestService.class, new Intent()).create().handleIntent();

    // takeRequest gives null after one second with no request, which here means no test ran.
    assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    server.shutdown();
  }
}
