/*
 * Handles a failed certificate install: the result is cast to an Exception, the activity's install
 * status is set to FAIL, and the exception's message is shown as an error.
 */
package com.sybera.customer;

import com.facebook.z.ResultCallback;

class CertificateErrorCallback implements ResultCallback {
    final VirtualLighthouseActivity activity;

    CertificateErrorCallback(VirtualLighthouseActivity activity) {
        this.activity = activity;
    }

    public void onCertificateError(Exception e) {
        activity.showInstallCertificateStatus(ConnectStatus.FAIL);
        activity.showError(e.getMessage());
    }

    @Override
    public void onResult(Object result) {
        onCertificateError((Exception) result);
    }
}
