package com.sybera.customer;

import com.facebook.z.i;

class ConnectErrorListener implements i<Exception> {
    final ConnectTask connectTask;

    ConnectErrorListener(ConnectTask connectTask) {
        this.connectTask = connectTask;
    }

    @Override
    public void a(Exception e) {
        // Marks the connect as failed, then shows the message, which may be null.
        this.connectTask.activity.showConnectStatus(ConnectStatus.FAIL);
        this.connectTask.activity.showError(e.getMessage());
    }
}
