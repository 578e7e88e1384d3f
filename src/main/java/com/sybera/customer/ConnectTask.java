/*
 * Starts a Wi-Fi connection attempt from a background thread. WifiHelper connects once the named
 * network shows up in a scan, and reports through the result and error listeners, which update
 * this task's activity.
 */
package com.sybera.customer;

import com.facebook.common.executors.BackgroundTask;
import com.facebook.z.WifiHelper;

class ConnectTask extends BackgroundTask<Void, Void, Void> {
    final VirtualLighthouseActivity activity;

    ConnectTask(VirtualLighthouseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        WifiHelper.connectWhenScanned(this.activity.wifiManager, this.activity.appContext, "Virtual Lighthouse", new ConnectResultListener(this), new ConnectErrorListener(this));
        // Returns at once; the outcome arrives later through the listeners.
        return null;
    }
}
