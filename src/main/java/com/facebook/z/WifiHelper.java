/*
 * Three entry points, connectEnterprise, connectWhenScanned and checkConfigured, all go through
 * enableWifi and pass it the next step as a ResultCallback: SsidScan, ConnectCheck or
 * SavedConfigCheck. That step runs at once when wifi is already on; otherwise it is handed to a
 * registered WifiStateReceiver. installPkcs12 works apart from them: it reads a PKCS#12 store,
 * takes the E= value of the certificate as the EAP identity, and saves an EAP-TLS configuration,
 * overwriting any saved network with that SSID. Saved configurations hold the SSID in double
 * quotes, so findNetworkId, matchesConfig and matchesInfo quote their argument, while matchesScan
 * does not.
 */
package com.facebook.z;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Helpers to enable WiFi, install an EAP-TLS client certificate from a PKCS#12 file and check or
 * connect to the matching network.
 */
@SuppressLint("MissingPermission")
public class WifiHelper {
  /**
   * Compares against ssid wrapped in double quotes, e.g. Office matches a stored "Office". Returns
   * the first match's networkId, or -1 when none matches or the list is null.
   */
  public static int findNetworkId(WifiManager wifiManager,
                                          String ssid) {
    // Matches on SSID alone, whatever the security type, so an open or PSK network with the same
    // name is found too.
    List<WifiConfiguration> existingConfigurations =
        wifiManager.getConfiguredNetworks();

    if (existingConfigurations != null) {
      for (WifiConfiguration configuration : existingConfigurations) {
        if (configuration.SSID.equals("\"" + ssid + "\"")) {
          return configuration.networkId;
        }
      }
    }

    // -1 is the value installPkcs12 tests for when it chooses addNetwork over updateNetwork.
    return -1;
  }

  /**
   * Extracts the emailaddress from the Personal Certificate.
   *
   * @return The userid for EAP
   */
  public static String emailFromCertificate(X509Certificate certificate)
      throws CertificateException {
    final Principal subjectDN = certificate.getSubjectDN();
    if (subjectDN == null) {
      throw new CertificateException("No principal found in the client " +
          "certificate!");
    }

    // The name is split on every comma, escaped ones included, and the loop then joins the escaped
    // pieces back together.
    final String dname = subjectDN.getName();

    final StringTokenizer stringtokenizer = new StringTokenizer(dname,
        ",");
    // Matched case-insensitively below, so e= counts as well as E=.
    final String emailaddressknown = "E=";
    final int emailaddressknownlen = emailaddressknown.length();
    String thistoken = null;

    // Sometimes the rdn contains a "," and that should not end up in our
    // stringtokenizer as a delimiter ...
    // restore the token
    while (thistoken != null || stringtokenizer.hasMoreTokens()) {
      // A pending thistoken keeps the loop going even after the tokenizer is empty.
      String thisrdn;
      if (thistoken == null) {
        // StringTokenizer never returns an empty token, so thisrdn has at least one character and
        // charAt(length - 1) is in range.
        thisrdn = stringtokenizer.nextToken();
      } else {
        thisrdn = thistoken;
        thistoken = null;
      }
      // A trailing backslash marks an escaped comma, so the next token is joined back on. If the
      // last token ends in a backslash, nextToken throws NoSuchElementException.
      if (thisrdn.charAt(thisrdn.length() - 1) == '\\') {
        // Example: the tokens CN=x\ and y form one pending RDN, which the next pass tests.
        thistoken = thisrdn + "\\," + stringtokenizer.nextToken();
        continue;
      }
      if (thisrdn.toLowerCase().startsWith(emailaddressknown.toLowerCase())) {
        // A bare E= throws rather than yielding an empty EAP identity.
        if (thisrdn.length() <= emailaddressknownlen)
          throw new CertificateException("Empty emailaddress field in the client certificate!");
        // Example: the RDN E= Abc yields abc, because everything after E= is lower-cased and then
        // trimmed.
        return thisrdn.substring(emailaddressknownlen)
            .toLowerCase().trim();
      }
    }
    // Reached when no RDN starts with E=. The full distinguished name goes into the message.
    throw new CertificateException("Client certificate does not " +
        "contain an emailaddress record!\n" + dname);
  }

  // Waits for wifi to become enabled before continuing belatedly
  private static void enableWifi(final WifiManager wifiManager,
                                 Context context,
                                 final ResultCallback onEnabled,
                                 final ResultCallback onFailure) {
    // Any exception from the wifi calls, or from onEnabled itself, is passed to onFailure.
    try {
      if (wifiManager.isWifiEnabled()) {
        // When wifi is already on, onEnabled runs synchronously on the caller's thread and no
        // receiver is registered.
        onEnabled.onResult(null);
      } else {
        // No second enable request is made while wifi is already turning on. The receiver is
        // registered either way to wait for the enabled state.
        if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLING) {
          wifiManager.setWifiEnabled(true);
        }

        // WifiStateReceiver gets wifiManager and both callbacks; from here on, onEnabled runs only
        // through it.
        context.registerReceiver(
            new WifiStateReceiver(wifiManager, onEnabled, onFailure),
            new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
        );
      }
    } catch (Exception e) {
      // The nested try stops an exception thrown by onFailure itself from escaping enableWifi.
      try {
        onFailure.onResult(e);
      } catch (Exception f) {
        // Give up
      }
    }
  }

  /**
   * Targets API M because SsidScan calls Context.checkSelfPermission, which was added in API 23.
   */
  @TargetApi(Build.VERSION_CODES.M)
  public static void connectEnterprise(WifiManager wifiManager,
                                       Context context,
                                       String ssid,
                                       ResultCallback success,
                                       ResultCallback failure) {
    // Once wifi is on, SsidScan checks the location permission and scans. success learns whether
    // a matching scan result was seen.
    enableWifi(wifiManager, context,
        new SsidScan(context, failure, wifiManager, ssid, success), failure);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static void installPkcs12(WifiManager wifiManager, InputStream pkcs12,
                                         char[] pkcs12password, String ssid)
      throws
      IOException, KeyStoreException, NoSuchAlgorithmException,
      UnrecoverableKeyException, CertificateException {
    // PKCS12 is a standard KeyStore type, so no custom provider is requested.
    KeyStore keyStore = KeyStore.getInstance("PKCS12");

    // A wrong password makes load throw IOException, which propagates to the caller.
    keyStore.load(new BufferedInputStream(pkcs12), pkcs12password);

    // Only the first alias is used, and both the certificate and the key are read under it. An
    // empty store makes nextElement throw NoSuchElementException.
    String alias = keyStore.aliases().nextElement();

    // A certificate that is not X.509 would make this cast throw ClassCastException.
    X509Certificate personalcert = (X509Certificate)
        keyStore.getCertificate(alias);

    // The certificate's email address is used as the EAP identity
    String userid = emailFromCertificate(personalcert);

    // The store password also unlocks the key entry; a different key password makes getKey throw
    // UnrecoverableKeyException.
    PrivateKey privkey = (PrivateKey)
        keyStore.getKey(alias, pkcs12password);

    WifiEnterpriseConfig eapconfig = new WifiEnterpriseConfig();

    eapconfig.setIdentity(userid);
    eapconfig.setEapMethod(WifiEnterpriseConfig.Eap.TLS);
    // Pairs the private key with the certificate from the same alias.
    eapconfig.setClientKeyEntry(privkey, personalcert);

    WifiConfiguration newconfig = new WifiConfiguration();

    // Stored in double quotes, the form that findNetworkId, matchesConfig and matchesInfo compare
    // against.
    newconfig.SSID = "\"" + ssid + "\"";
    newconfig.status = WifiConfiguration.Status.ENABLED;

    // Sets only WPA_EAP in the key management bits of the fresh configuration.
    newconfig.allowedKeyManagement.set(
        WifiConfiguration.KeyMgmt.WPA_EAP);
    newconfig.enterpriseConfig = eapconfig;
    newconfig.hiddenSSID = false;

    // A saved network with this SSID is overwritten in place by reusing its networkId; otherwise a
    // new network is added.
    int networkId = findNetworkId(wifiManager, ssid);

    // Saving is all this method does; it neither enables nor connects to the network.
    if (networkId == -1) {
      wifiManager.addNetwork(newconfig);
    } else {
      // Setting networkId first makes updateNetwork replace that saved entry instead of adding
      // another.
      newconfig.networkId = networkId;
      wifiManager.updateNetwork(newconfig);
    }
  }

  // The network must advertise exactly this capability string
  public static boolean matchesScan(ScanResult scan, String ssid) {
    // scan.SSID is compared unquoted, unlike the other matchers. The capability string must match
    // exactly, so any extra flag makes it fail.
    return scan.SSID.equals(ssid) &&
        scan.capabilities.equals(
            "[WPA2-EAP-CCMP][ESS]");
  }

  /**
   * Example: ssid Office matches a config whose SSID is "Office" and whose EAP method is TLS,
   * while a PEAP config with that SSID is rejected.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static boolean matchesConfig(WifiConfiguration config, String ssid) {
    // There must be an enterpriseConfig and it must use EAP-TLS
    return config.SSID.equals("\"" + ssid + "\"") && config.enterpriseConfig != null &&
        config.enterpriseConfig.getEapMethod() == WifiEnterpriseConfig.Eap.TLS;
  }

  /**
   * WifiInfo reports a UTF-8 SSID in double quotes, hence the quoted comparison.
   */
  public static boolean matchesInfo(WifiInfo info, String ssid) {
    // When no network is connected, getSSID reports a placeholder that matches no quoted ssid.
    return info.getSSID().equals("\"" + ssid + "\"");
  }

  // Enables wifi, then connects to the configured network with the SSID and reports the outcome
  public static void connectWhenScanned(WifiManager wifiManager,
                                        Context context,
                                        String ssid,
                                        ResultCallback success,
                                        ResultCallback failure) {
    // ConnectCheck receives only success; failure goes only to enableWifi.
    enableWifi(wifiManager, context,
        new ConnectCheck(wifiManager, ssid, context, success), failure);
  }

  @TargetApi(Build.VERSION_CODES.M)
  public static void checkConfigured(WifiManager wifiManager,
                                     Context context,
                                     String ssid,
                                     ResultCallback success,
                                     ResultCallback failure) {
    // Once wifi is on, SavedConfigCheck reports whether an EAP-TLS configuration for ssid is saved.
    enableWifi(wifiManager, context,
        new SavedConfigCheck(wifiManager, failure, ssid, success), failure);
  }
}
