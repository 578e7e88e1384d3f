/*
 * Result callback for ConnectTask's connection attempt. It logs the outcome and sets the
 * activity's connect status to SUCCESS when the Boolean is true, and to FAIL otherwise.
 */
package com.sybera.customer;

import com.facebook.b.a.a_2;
import com.facebook.z.ResultCallback;

class ConnectResultListener implements ResultCallback<Boolean> {
    /**
     * Task whose activity receives the status update.
     */
    final ConnectTask connectTask;

    ConnectResultListener(ConnectTask connectTask) {
        this.connectTask = connectTask;
    }

    @Override
    public void onResult(Boolean isConnected) {
        if (isConnected) {
            a_2.b(VirtualLighthouseActivity.activityClass, "Successfully connected to VL Wi-Fi");
            this.connectTask.activity.showConnectStatus(ConnectStatus.SUCCESS);
        } else {
            a_2.b(VirtualLighthouseActivity.activityClass, "Connect to VL Wi-Fi failed");
            this.connectTask.activity.showConnectStatus(ConnectStatus.FAIL);
        }
    }
}
