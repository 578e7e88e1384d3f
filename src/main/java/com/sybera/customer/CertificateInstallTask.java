/*
 * Downloads a PKCS#12 certificate bundle over HTTPS on a background thread, installs it through
 * WifiHelper and reports the outcome to VirtualLighthouseActivity. doInBackground turns each
 * failure into a returned Exception instead of throwing it. onPostExecute then passes that value
 * to onCertificateResult on the UI side. There, the activity either shows the error, or marks the
 * install as successful and starts the Wi-Fi search.
 */
package com.sybera.customer;

import android.webkit.CookieManager;

import com.facebook.b.a.a_2;
import com.facebook.common.executors.BackgroundTask;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.z.WifiHelper;

import java.io.IOException;
import java.net.URL;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;

/**
 * Fetches the URL with the stored browser cookies and passes the body to WifiHelper.installPkcs12; every checked
 * failure is returned rather than thrown, so onPostExecute receives it.
 */
class CertificateInstallTask extends BackgroundTask<URL, Void, Exception> {
    /**
     * Owning activity; it supplies the WifiManager, the certificate password resource and the
     * status and error callbacks.
     */
    final VirtualLighthouseActivity activity;

    CertificateInstallTask(VirtualLighthouseActivity virtualLighthouseActivity) {
        this.activity = virtualLighthouseActivity;
    }

    @Override
    protected Exception doInBackground(URL... urls) {
        HttpsURLConnection urlConnection = null;
        String cookies;
        try {
            // Only the first URL is used, and it must be an https URL for this cast to succeed.
            urlConnection = (HttpsURLConnection) urls[0].openConnection();
            // Cookies are looked up for the https origin of the same host, so a session already
            // held by the WebView carries over to this download.
            cookies = CookieManager.getInstance().getCookie("https://" + urlConnection.getURL().getHost());
            // Without a cookie there is no session, so the request is never sent.
            if (cookies == null) {
                return new NullPointerException("CookieManager.getCookie returned null");
            }
            urlConnection.setRequestProperty("Cookie", cookies);
            urlConnection.setDoInput(true);
            // Both the connect and read timeouts are two minutes (120000 ms).
            urlConnection.setConnectTimeout(120000);
            urlConnection.setReadTimeout(120000);
            urlConnection.connect();
            // Any status other than 200, including other 2xx codes, is returned as a failure that
            // carries the code in its message.
            if (urlConnection.getResponseCode() != 200) {
                return new RuntimeException(StringFormatUtil.formatStrLocaleSafe("Certificate retrieval failed, server response code: %d", Integer.valueOf(urlConnection.getResponseCode())));
            }
            // The response stream goes straight to the installer, together with the password taken
            // from string resources.
            WifiHelper.installPkcs12(this.activity.wifiManager, urlConnection.getInputStream(),
                    this.activity.getString(R.string.vl_certificate_password).toCharArray(), "Virtual Lighthouse");
            return null;
        } catch (IOException | NoSuchAlgorithmException | KeyStoreException | CertificateException | UnrecoverableKeyException e) {
            return e;
        } finally {
            // Disconnect runs on every exit path, including the early returns for a missing cookie
            // or a bad status.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * A null argument means the install succeeded.
     */
    protected void onCertificateResult(Exception exception) {
        if (exception != null) {
            this.activity.showError(exception.getMessage());
            return;
        }
        a_2.b(VirtualLighthouseActivity.activityClass, "Certificate successfully installed");
        this.activity.showInstallCertificateStatus(ConnectStatus.SUCCESS);
        // The Wi-Fi search starts only after a successful install.
        this.activity.searchForVlWifi();
    }

    @Override
    protected void onPostExecute(Exception exception) {
        onCertificateResult(exception);
    }
}
