/*
 * Handles the result of the connection attempt VlWifiSearchTask starts. true marks the search done
 * and starts step 4 through connectToVlWifi. false marks the search failed and shows the
 * scan-again prompt.
 */
package com.sybera.customer;

import android.view.View;

import com.facebook.b.a.a_2;

class WifiConnectCallback implements com.facebook.z.ResultCallback {

    final VlWifiSearchTask task;

    WifiConnectCallback(VlWifiSearchTask task) {
        this.task = task;
    }

    public void onResult(Boolean connected) {
        if (connected) {
            a_2.b(VirtualLighthouseActivity.activityClass, "VL Wi-Fi found");
            task.activity.showSearchStatus(ConnectStatus.SUCCESS);
            task.activity.connectToVlWifi();
        }
        else {
            a_2.b(VirtualLighthouseActivity.activityClass, "VL Wi-Fi not found");
            task.activity.showSearchStatus(ConnectStatus.FAIL);
            task.activity.promptNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(Object result) {
        onResult((Boolean) result);
    }
}
