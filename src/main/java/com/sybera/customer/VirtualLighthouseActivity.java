/*
 * Walks the user through joining the "Virtual Lighthouse" Wi-Fi network in steps, each with its
 * own success, fail and progress views. onCreate checks the device setup through
 * WifiHelper.checkConfigured. The install click starts CertificateInstallTask with a URL on the
 * partner host. VlWifiSearchTask then finds the network or starts an enterprise connection, and
 * ConnectTask runs the final connect. Tasks and callbacks report back through package-private
 * fields and the show methods.
 */
package com.sybera.customer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybera.common.PartnerUriUtil;
import com.sybera.common.PrefsStore;
import com.facebook.R;
import com.facebook.b.a.a_2;
import com.facebook.common.stringformat.StringFormatUtil;

import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint({"MissingPermission", "EndpointWithoutSwitchOff"})
@TargetApi(18)
public class VirtualLighthouseActivity extends Activity {

    final static Class activityClass = VirtualLighthouseActivity.class;

    private ScrollView errorContainer;
    private TextView errorText;

    private TextView successInstallCertificate;
    private TextView failInstallCertificate;
    private ProgressBar progressInstallCertificate;
    LinearLayout promptInstallCertificate;

    private TextView successSearchForVl;
    private TextView failSearchForVl;
    private ProgressBar progressSearchForVl;
    // WifiConnectCallback shows this prompt when the network is not found, and onClickScanAgain
    // hides it again.
    LinearLayout promptNoNetwork;

    private TextView successConnectToVl;
    private TextView failConnectToVl;
    private ProgressBar progressConnectToVl;
    private LinearLayout promptNowConnected;

    // VlWifiSearchTask reads wifiManager and appContext directly.
    WifiManager wifiManager;
    Context appContext;

    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.virtual_lighthouse_activity);
        // appContext is the activity itself rather than the application context, so every task
        // handed it keeps the activity referenced.
        appContext = this;
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        // PrefsStore may return null here; the value is used only when onClickInstallCertificate
        // builds the certificate URL.
        baseUrl = PrefsStore.getString(this, PrefsStore.KEY_PARTNER_HOST);

        errorContainer = (ScrollView)findViewById(R.id.errorMessageContainer);
        errorText = (TextView)findViewById(R.id.errorMessageText);

        successInstallCertificate = (TextView)findViewById(R.id.successInstallDeviceCertificate);
        failInstallCertificate = (TextView)findViewById(R.id.failInstallDeviceCertificate);
        progressInstallCertificate = (ProgressBar)findViewById(R.id.progressInstallDeviceCertificate);
        promptInstallCertificate = (LinearLayout)findViewById(R.id.promptInstallCertificate);

        successSearchForVl = (TextView)findViewById(R.id.successSearchForVL);
        failSearchForVl = (TextView)findViewById(R.id.failSearchForVL);
        progressSearchForVl = (ProgressBar)findViewById(R.id.progressSearchForVL);
        promptNoNetwork = (LinearLayout)findViewById(R.id.promptNoNetworkFound);

        successConnectToVl = (TextView)findViewById(R.id.successConnectToVL);
        failConnectToVl = (TextView)findViewById(R.id.failConnectToVL);
        progressConnectToVl = (ProgressBar)findViewById(R.id.progressConnectToVL);
        promptNowConnected = (LinearLayout)findViewById(R.id.promptNowConnected);

        a_2.b(activityClass, "Step 1: Check if device certificates are already installed");
        // Step 1 shows progress before the check starts; CertificateInstallCallback and
        // CertificateErrorCallback receive the outcome.
        showInstallCertificateStatus(ConnectStatus.PROGRESS);
        com.facebook.z.WifiHelper.checkConfigured(wifiManager, appContext, "Virtual Lighthouse", new CertificateInstallCallback(this), new CertificateErrorCallback(this));
    }

    private void showStatus(View success, View fail, View progress, ConnectStatus status) {

        // All three views are hidden first, so exactly one is visible afterwards for each known
        // state. Any other status leaves all three hidden and reports an error instead.
        success.setVisibility(View.INVISIBLE);
        fail.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.INVISIBLE);

        switch (status) {
            case SUCCESS:
                success.setVisibility(View.VISIBLE);
                break;
            case FAIL:
                fail.setVisibility(View.VISIBLE);
                break;
            case PROGRESS:
                progress.setVisibility(View.VISIBLE);
                break;
            default:
                showError(StringFormatUtil.formatStrLocaleSafe("Unexpected progress status: %s", status.toString()));
                break;
        }
    }

    void showInstallCertificateStatus(ConnectStatus status) {
        showStatus(successInstallCertificate, failInstallCertificate, progressInstallCertificate, status);
    }

    void showError(String errorMessage) {
        a_2.e(activityClass, errorMessage);
        // Each call replaces the text, so only the latest error is shown, and nothing here hides
        // the container again.
        errorContainer.setVisibility(View.VISIBLE);
        errorText.setText(errorMessage);
    }

    public void onClickInstallCertificate(View view) {
        a_2.b(activityClass, "Step 2: Install device certificate if certificate not already installed");
        // The prompt is hidden before the URL is built, so it stays hidden even when the URL turns
        // out malformed.
        promptInstallCertificate.setVisibility(View.GONE);

        try {
            // The Uri from PartnerUriUtil goes through its string form into java.net.URL, which
            // throws MalformedURLException for strings it cannot parse.
            URL installCertificateUrl = new URL(PartnerUriUtil.buildUriNoQuery(baseUrl, "/customer/app/virtual_lighthouse/").toString());
            new CertificateInstallTask(this).execute(appContext, new URL[]{installCertificateUrl});
        }
        catch(MalformedURLException exception) {
            showError(exception.getMessage());
        }
    }

    public void onClickScanAgain(View view) {
        // Retry path after a failed search: step 3 runs again from the start.
        promptNoNetwork.setVisibility(View.GONE);
        searchForVlWifi();
    }

    final void searchForVlWifi() {
        showSearchStatus(ConnectStatus.PROGRESS);
        a_2.b(activityClass, "Step 3: Search for VL Wi-Fi");
        // The task either reports an existing connection itself or hands off to
        // WifiConnectCallback and WifiConnectErrorCallback.
        new VlWifiSearchTask(this).execute(appContext, new Void[0]);
    }

    final void showSearchStatus(ConnectStatus status) {
        showStatus(successSearchForVl, failSearchForVl, progressSearchForVl, status);
    }

    // Called from WifiConnectCallback once the network is found; step 4 is marked in progress
    // before ConnectTask starts.
    @SuppressLint({"BadMethodUse-android.os.AsyncTask.execute"})
    final void connectToVlWifi() {
        a_2.b(activityClass, "Step 4: Connect to VL Wi-Fi");
        showConnectStatus(ConnectStatus.PROGRESS);
        new ConnectTask(this).execute(appContext, new Void[0]);
    }

    final void showConnectStatus(ConnectStatus status) {
        showStatus(successConnectToVl, failConnectToVl, progressConnectToVl, status);
        // The connected prompt is visible only on SUCCESS and is removed from the layout for
        // progress and fail.
        promptNowConnected.setVisibility(status == ConnectStatus.SUCCESS ? View.VISIBLE : View.GONE);
    }
}
