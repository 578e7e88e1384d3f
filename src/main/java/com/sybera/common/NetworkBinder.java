/*
 * Pins the whole process's default network to the first Wi-Fi network found, or clears that pin,
 * and does either only on API 21 or later. While pinned, sockets the process opens go over that
 * Wi-Fi network even when another network is the system default.
 */
package com.sybera.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

public class NetworkBinder {
    private static final Class TAG = NetworkBinder.class;

    public static void unbindProcessFromNetwork() {
        if (Build.VERSION.SDK_INT >= 21) {
            com.facebook.b.a.a_2.b(TAG, "Removing bind to network");
            // Passing null removes the pin, so traffic follows the system default network again.
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
    }

    public static void bindProcessToNetwork(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            com.facebook.b.a.a_2.b(TAG, "Binding process to network");
            bindToWifiNetwork(context);
        }
    }

    @TargetApi(21)
    private static boolean bindToWifiNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        for (Network network : cm.getAllNetworks()) {
            // Networks with no info are skipped, and the first Wi-Fi match wins while any later
            // ones are ignored.
            if (cm.getNetworkInfo(network) != null && cm.getNetworkInfo(network).getType() == ConnectivityManager.TYPE_WIFI) {
                com.facebook.b.a.a_2.b(TAG, "Setting network to: %s", network);
                ConnectivityManager.setProcessDefaultNetwork(network);
                if (Build.VERSION.SDK_INT >= 23) {
                    com.facebook.b.a.a_2.b(TAG, "Reporting the %s network is good.", network);
                    // On API 23 and later the bound network is also reported to the system as
                    // working.
                    cm.reportNetworkConnectivity(network, true);
                }
                // Returns false when there is no connectivity service or no Wi-Fi network is
                // present.
                return true;
            }
        }
        return false;
    }
}
