/*
 * Failure callback for ConnectTask's Wi-Fi connection attempt: it marks the activity's connect
 * status as FAIL and shows the exception's message as an error.
 */
package com.sybera.customer;

import com.facebook.z.ResultCallback;

class ConnectErrorListener implements ResultCallback<Exception> {
    final ConnectTask connectTask;

    ConnectErrorListener(ConnectTask connectTask) {
        this.connectTask = connectTask;
    }

    @Override
    public void onResult(Exception e) {
        this.connectTask.activity.showConnectStatus(ConnectStatus.FAIL);
        this.connectTask.activity.showError(e.getMessage());
    }
}
