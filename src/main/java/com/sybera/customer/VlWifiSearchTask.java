/*
 * Runs step 3 of the Virtual Lighthouse flow. It checks the current Wi-Fi connection, and if that
 * is not already the Virtual Lighthouse network, asks WifiHelper to connect with callbacks that
 * carry the flow on.
 */
package com.sybera.customer;

import android.net.wifi.WifiInfo;

import com.facebook.b.a.a_2;
import com.facebook.common.executors.BackgroundTask;

class VlWifiSearchTask extends BackgroundTask {

    final VirtualLighthouseActivity activity;

    VlWifiSearchTask(VirtualLighthouseActivity activity) {
        this.activity = activity;
    }

    protected Boolean searchInBackground(Void... params) {
        WifiInfo wifiInfo = activity.wifiManager.getConnectionInfo();
        if (com.facebook.z.WifiHelper.matchesInfo(wifiInfo, "Virtual Lighthouse")) {
            a_2.b(VirtualLighthouseActivity.activityClass, "VL Wi-Fi already connected");
            // true means the device is already connected, so onSearchComplete marks both the
            // search and connect steps successful without running ConnectTask.
            return true;
        }
        else {
            com.facebook.z.WifiHelper.connectEnterprise(activity.wifiManager, activity.appContext, "Virtual Lighthouse", new WifiConnectCallback(this), new WifiConnectErrorCallback(this));
            // false leaves the UI to WifiConnectCallback or WifiConnectErrorCallback, and
            // onSearchComplete does nothing for it.
            return false;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return searchInBackground((Void[]) params);
    }

    protected void onSearchComplete(Boolean resultValue) {
            if (resultValue) {
                activity.showSearchStatus(ConnectStatus.SUCCESS);
                activity.showConnectStatus(ConnectStatus.SUCCESS);
            }
    }

    @Override
    protected void onPostExecute(Object result) {
        onSearchComplete((Boolean) result);
    }
}
