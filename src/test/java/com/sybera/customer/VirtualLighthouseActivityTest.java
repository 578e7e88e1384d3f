/*
 * Runs the certificate-install and connect flow of VirtualLighthouseActivity against a
 * PartnerServer on port 443. The session cookie comes from that server, and Wi-Fi scan results and
 * connection info are faked through Robolectric shadows. Each step has progress, success, fail and
 * prompt views checked by visibility, and click presses a prompt to move on. The tests cover the
 * full install-scan-connect path, a logged-out session that yields a 403 error, and a missing
 * network that offers a rescan.
 */
package com.sybera.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.facebook.R;
import com.sybera.common.PrefsStore;

import java.net.InetAddress;
import java.security.Security;
import java.util.Collections;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class VirtualLighthouseActivityTest {
  private final PartnerServer server = new PartnerServer();
  private final Context app = RuntimeEnvironment.getApplication();
  private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
  private VirtualLighthouseActivity activity;

  @Before
  public void setUp() throws Exception {
    // As on the device, PKCS#12 stores are read by Bouncy Castle.
    Security.removeProvider("BC");
    // insertProviderAt does nothing when a provider named "BC" is already installed, so the old
    // one is removed first to put this instance at position 1, where it is tried first.
    Security.insertProviderAt(new BouncyCastleProvider(), 1);
    server.start(443);
    // Points the app's partner host at PartnerServer.PARTNER_HOST before the activity is built, so
    // its requests reach this server.
    PrefsStore.commitString(app, PrefsStore.KEY_PARTNER_HOST, PartnerServer.PARTNER_HOST);
    // The session opened on the server for a test account is sent as the xwf_c_s cookie, letting
    // the certificate request succeed.
    CookieManager.getInstance().setCookie("https://local.sybera.com/", "xwf_c_s=" + server.openSession("+2348000000001"));
    // Android withholds Wi-Fi scan results without a location permission, so coarse location is
    // granted before any scan.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    // Background work runs in place; results still arrive through the main looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    activity = Robolectric.buildActivity(VirtualLighthouseActivity.class).setup().get();
  }

  @After
  public void tearDown() throws Exception {
    CustomerLoginActivityTest.awaitLoads();
    server.stop();
  }

  private void scanFinds(String ssid) {
    ScanResult scan = new ScanResult();
    scan.SSID = ssid;
    scan.capabilities = "[WPA2-EAP-CCMP][ESS]";
    // A single EAP result, so the search step sees only the network with this SSID.
    shadowOf(wifi).setScanResults(Collections.singletonList(scan));
  }

  private void click(int promptId) {
    ((ViewGroup) activity.findViewById(promptId)).getChildAt(1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void assertShown(int... ids) {
    for (int id : ids) {
      assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }
  }

  @Test
  public void installsCertificateThenFindsAndConnectsToNetwork() throws Exception {
    // Step 1: no saved network, so the install prompt shows.
    assertShown(R.id.progressInstallDeviceCertificate, R.id.promptInstallCertificate);
    scanFinds("Virtual Lighthouse");

    click(R.id.promptInstallCertificate);

    // The first configured network uses EAP-TLS, the certificate-based enterprise method.
    assertEquals(WifiEnterpriseConfig.Eap.TLS, wifi.getConfiguredNetworks().get(0).enterpriseConfig.getEapMethod());
    assertShown(R.id.successInstallDeviceCertificate, R.id.successSearchForVL, R.id.progressConnectToVL);
    // The last enabled network must be the one just added, showing the activity asked to join it.
    assertEquals(wifi.getConfiguredNetworks().get(0).networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);

    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID("Virtual Lighthouse");
    shadowOf(info).setInetAddress(InetAddress.getByName("10.0.0.2"));
    shadowOf(wifi).setConnectionInfo(info);
    // The state-changed broadcast, with a matching SSID and an address set, is what moves the flow
    // to connected.
    app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    shadowOf(Looper.getMainLooper()).idle();

    assertShown(R.id.successConnectToVL, R.id.promptNowConnected);
    // On success the error panel stays hidden.
    assertEquals(View.GONE, activity.findViewById(R.id.errorMessageContainer).getVisibility());
  }

  @Test
  public void withoutASessionTheErrorPanelShows() throws Exception {
    // Overwrites the valid session cookie, so the certificate request is answered with 403.
    CookieManager.getInstance().setCookie("https://local.sybera.com/", "xwf_c_s=logged-out");
    click(R.id.promptInstallCertificate);

    assertShown(R.id.errorMessageContainer);
    assertEquals("Certificate retrieval failed, server response code: 403",
        ((android.widget.TextView) activity.findViewById(R.id.errorMessageText)).getText().toString());
    // A failed retrieval leaves no network configured.
    assertTrue(wifi.getConfiguredNetworks().isEmpty());
  }

  @Test
  public void missingNetworkOffersScanAgain() throws Exception {
    scanFinds("Other");
    click(R.id.promptInstallCertificate);
    // A scan without the expected SSID marks the search as failed and offers a rescan.
    assertShown(R.id.failSearchForVL, R.id.promptNoNetworkFound);

    scanFinds("Virtual Lighthouse");
    click(R.id.promptNoNetworkFound);

    assertShown(R.id.successSearchForVL, R.id.progressConnectToVL);
    // A successful rescan hides the no-network prompt again.
    assertEquals(View.GONE, activity.findViewById(R.id.promptNoNetworkFound).getVisibility());
  }
}
