/*
 * Error path of the VlWifiSearchTask connection attempt: it marks the search failed and shows the
 * exception's message, but does not show the scan-again prompt.
 */
package com.sybera.customer;

class WifiConnectErrorCallback implements com.facebook.z.ResultCallback {

    final VlWifiSearchTask task;

    WifiConnectErrorCallback(VlWifiSearchTask task) {
        this.task = task;
    }

    public void onError(Exception error) {
        task.activity.showSearchStatus(ConnectStatus.FAIL);
        task.activity.showError(error.getMessage());
    }

    @Override
    public void onResult(Object error) {
        onError((Exception) error);
    }
}
