/*
 * Wi-Fi queries used to tell whether the device is on the network. They sort signal strength into
 * buckets, report whether Wi-Fi is enabled, and read the current SSID, BSSID and RSSI. They also
 * check whether the SSID contains one of the ExpressSsidSet markers. getWifiInfo is the shared
 * source, and the getters built on it return null when no WifiManager service is available.
 */
package com.sybera.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.facebook.b.a.a_2;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public abstract class WifiUtil {

  private static final Class tag = WifiUtil.class;
  /**
   * One shared set, created when the class loads.
   */
  private static final Set expressSsids = new ExpressSsidSet();

  public static boolean isWeakSignal(int level) {
    // The argument is treated as an RSSI and mapped to 5 buckets, 0 to 4. Buckets 0 and 1 count as
    // weak, so isStrongSignal is true for buckets 2 to 4.
    int signalLevel = WifiManager.calculateSignalLevel(level, 5);
    boolean isWeak = signalLevel <= 1;
    a_2.b(tag, "Wi-Fi signal level %d isWeak=%b", signalLevel, isWeak);
    return isWeak;
  }

  public static boolean isWifiEnabled(Context context) {
    WifiManager wifiManager;
    wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    if (wifiManager == null) {
      a_2.d(tag, "wifiManager is null");
      return false;
    }
    return wifiManager.isWifiEnabled();
  }

  public static boolean isSybeRaName(String ssid) {
    if (ssid == null) return false;
    // Lowercasing with Locale.US keeps matching independent of the device locale. Any SSID
    // containing a marker matches: "MyXWF_Home" becomes "myxwf_home", which contains "xwf", and
    // surrounding quotes do not matter.
    ssid = ssid.toLowerCase(Locale.US);
    Iterator expIt = expressSsids.iterator();
    // return if we find one
    while (expIt.hasNext()) {
      if (ssid.contains((String) expIt.next())) return true;
    }
    return false;
  }

  public static boolean isStrongSignal(int level) {
    return !isWeakSignal(level);
  }

  public static boolean isOnSybeRa(Context activity) {
    // Only a connected Wi-Fi network counts; Wi-Fi that is enabled but not connected returns
    // false.
    if (!isWifiNetworkConnected(activity)) {
      return false;
    }
    WifiInfo wifiData = getWifiInfo(activity);
    a_2.b(tag, "WHAT'S MY NAME? (Wi-Fi detected): %s ", wifiData.getSSID());
    return isSybeRaName(wifiData.getSSID());
  }

  public static boolean isSsidExpress(Context context) {
    return isSybeRaName(getSsid(context));
  }

  public static WifiInfo getWifiInfo(Context context) {
    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    return wifiManager == null ? null : wifiManager.getConnectionInfo();
  }

  public static Integer getSignalRssi(Context activity) {
    WifiInfo wifiInfo = getWifiInfo(activity);
    return wifiInfo == null ? null : Integer.valueOf(wifiInfo.getRssi());
  }

  public static String getSsid(Context context) {
    WifiInfo wifiInfo = getWifiInfo(context);
    return wifiInfo == null ? null : wifiInfo.getSSID();
  }

  public static String getBssid(Context context) {
    WifiInfo wifiInfo = getWifiInfo(context);
    return wifiInfo == null ? null : wifiInfo.getBSSID();
  }

  private static boolean isWifiNetworkConnected(Context context) {
    ConnectivityManager connManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    return mWifi.isConnected();
  }
}
