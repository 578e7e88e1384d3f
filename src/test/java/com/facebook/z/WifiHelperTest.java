/*
 * Installs a PKCS#12 client certificate as a Wi-Fi network through WifiHelper.installPkcs12, then
 * installs it again and checks the Robolectric WifiManager. The second store holds the same key
 * and chain re-encrypted under a new password. The test expects exactly one configured network,
 * matched by name, using WPA-EAP key management with the TLS method.
 */
package com.facebook.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.security.Security;
import java.util.List;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiHelperTest {
  @Test
  public void installsPkcs12AsEapTlsNetwork() throws Exception {
    // As on the device, PKCS#12 stores are read by Bouncy Castle.
    Security.removeProvider("BC");
    // Removing first and then inserting at position 1 makes Bouncy Castle the first provider asked
    // for PKCS12, by both installPkcs12 and KeyStore.getInstance below. insertProviderAt does
    // nothing if a provider with that name is already registered.
    Security.insertProviderAt(new BouncyCastleProvider(), 1);
    WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.WIFI_SERVICE);
    char[] password = "PKCS12_PASSWORD".toCharArray();
    WifiHelper.installPkcs12(wifi, getClass().getResourceAsStream("/standin/vl.p12"), password, "Virtual Lighthouse");
    // A second install, of the same certificate under another password, updates the saved network
    // instead of adding another.
    KeyStore store = KeyStore.getInstance("PKCS12");
    // A fresh stream is opened because the earlier one was handed to installPkcs12.
    store.load(getClass().getResourceAsStream("/standin/vl.p12"), password);
    char[] other = "another password".toCharArray();
    // Rewrites the entry under alias vl with the same key and chain, now protected by the new
    // password. getKey returns null if that alias is missing, so the alias has to exist in the
    // resource.
    store.setKeyEntry("vl", store.getKey("vl", password), other, store.getCertificateChain("vl"));
    ByteArrayOutputStream saved = new ByteArrayOutputStream();
    // The store password and the key password are both the new one, so installPkcs12 can open the
    // file with the single password it is given.
    store.store(saved, other);
    WifiHelper.installPkcs12(wifi, new ByteArrayInputStream(saved.toByteArray()), other, "Virtual Lighthouse");

    List<WifiConfiguration> networks = wifi.getConfiguredNetworks();
    assertEquals(1, networks.size());
    WifiConfiguration config = networks.get(0);
    assertTrue(WifiHelper.matchesConfig(config, "Virtual Lighthouse"));
    assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP));
    assertEquals(WifiEnterpriseConfig.Eap.TLS, config.enterpriseConfig.getEapMethod());
    assertEquals("customer@example.com", config.enterpriseConfig.getIdentity());
  }
}
