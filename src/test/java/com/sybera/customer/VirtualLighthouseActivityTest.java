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

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.Security;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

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

@RunWith(RobolectricTestRunner.class)
public class VirtualLighthouseActivityTest {
  private final MockWebServer server = new MockWebServer();
  private final SSLSocketFactory defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
  private final ProxySelector defaultProxySelector = ProxySelector.getDefault();
  private final Context app = RuntimeEnvironment.getApplication();
  private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
  private VirtualLighthouseActivity activity;

  @Before
  public void setUp() throws Exception {
    // As on the device, PKCS#12 stores are read by Bouncy Castle.
    Security.removeProvider("BC");
    Security.insertProviderAt(new BouncyCastleProvider(), 1);
    HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
    // The partner host is localhost on the https port; the server is reached as its proxy.
    server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
    server.start();
    ProxySelector.setDefault(new ProxySelector() {
      @Override
      public List<Proxy> select(URI uri) {
        return Collections.singletonList(new Proxy(Proxy.Type.HTTP, server.toProxyAddress().address()));
      }

      @Override
      public void connectFailed(URI uri, SocketAddress address, IOException e) {
      }
    });
    HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
        .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
    PrefsStore.commitString(app, PrefsStore.KEY_PARTNER_HOST, "localhost");
    CookieManager.getInstance().setCookie("https://localhost", "session=s1");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    // Background work runs in place; results still arrive through the main looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    activity = Robolectric.buildActivity(VirtualLighthouseActivity.class).setup().get();
  }

  @After
  public void tearDown() throws Exception {
    HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory);
    ProxySelector.setDefault(defaultProxySelector);
    server.shutdown();
  }

  private void scanFinds(String ssid) {
    ScanResult scan = new ScanResult();
    scan.SSID = ssid;
    scan.capabilities = "[WPA2-EAP-CCMP][ESS]";
    shadowOf(wifi).setScanResults(Collections.singletonList(scan));
  }

  private void installCertificate() throws Exception {
    Buffer p12 = new Buffer();
    try (InputStream in = getClass().getResourceAsStream("/com/facebook/z/vl.p12")) {
      p12.readFrom(in);
    }
    respond(new MockResponse().setBody(p12));
    click(R.id.promptInstallCertificate);
  }

  private void respond(MockResponse response) {
    server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders());
    server.enqueue(response);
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

    installCertificate();

    assertEquals("CONNECT", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
    RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
    assertEquals("/customer/app/virtual_lighthouse/", request.getPath());
    assertEquals("session=s1", request.getHeader("Cookie"));
    assertEquals(WifiEnterpriseConfig.Eap.TLS, wifi.getConfiguredNetworks().get(0).enterpriseConfig.getEapMethod());
    assertShown(R.id.successInstallDeviceCertificate, R.id.successSearchForVL, R.id.progressConnectToVL);
    assertEquals(wifi.getConfiguredNetworks().get(0).networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);

    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID("Virtual Lighthouse");
    shadowOf(info).setInetAddress(InetAddress.getByName("10.0.0.2"));
    shadowOf(wifi).setConnectionInfo(info);
    app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    shadowOf(Looper.getMainLooper()).idle();

    assertShown(R.id.successConnectToVL, R.id.promptNowConnected);
    assertEquals(View.GONE, activity.findViewById(R.id.errorMessageContainer).getVisibility());
  }

  @Test
  public void failedDownloadShowsErrorPanel() throws Exception {
    respond(new MockResponse().setResponseCode(404));
    click(R.id.promptInstallCertificate);

    assertShown(R.id.errorMessageContainer);
    assertEquals("Certificate retrieval failed, server response code: 404",
        ((android.widget.TextView) activity.findViewById(R.id.errorMessageText)).getText().toString());
    assertTrue(wifi.getConfiguredNetworks().isEmpty());
  }

  @Test
  public void missingNetworkOffersScanAgain() throws Exception {
    scanFinds("Other");
    installCertificate();
    assertShown(R.id.failSearchForVL, R.id.promptNoNetworkFound);

    scanFinds("Virtual Lighthouse");
    click(R.id.promptNoNetworkFound);

    assertShown(R.id.successSearchForVL, R.id.progressConnectToVL);
    assertEquals(View.GONE, activity.findViewById(R.id.promptNoNetworkFound).getVisibility());
  }
}
