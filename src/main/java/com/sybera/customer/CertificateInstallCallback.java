/*
 * Acts on the Boolean result of a certificate check. If the certificate is installed, the activity
 * shows SUCCESS and starts searching for the Wi-Fi network; if not, the install prompt is made
 * visible.
 */
package com.sybera.customer;

import android.view.View;

import com.facebook.z.ResultCallback;
import com.facebook.debug.log.AppLog;

class CertificateInstallCallback implements ResultCallback {
    final VirtualLighthouseActivity activity;

    CertificateInstallCallback(VirtualLighthouseActivity activity) {
        this.activity = activity;
    }

    public void onCertificateChecked(Boolean isInstalled) {
        if(isInstalled) {
            AppLog.debug(VirtualLighthouseActivity.activityClass, "Certificate already installed!");
            activity.showInstallCertificateStatus(ConnectStatus.SUCCESS);
            activity.searchForVlWifi();
        } else {
            AppLog.debug(VirtualLighthouseActivity.activityClass, "Certificate not installed");
            activity.promptInstallCertificate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Boolean: another type throws ClassCastException here, and a null
        // result throws when it is unboxed in the if.
        onCertificateChecked((Boolean) result);
    }
}
