/*
 * Fetches remote configuration for a ConfigFetcher in a single blocking HTTP call, so it must run
 * off the main thread. It POSTs the app version and the comma-joined gatekeeper names, adding a
 * session cookie when one is given. It then parses the JSON reply and passes it to the fetcher's
 * apply methods in a fixed order. The throttle is marked only after full success; network, parse
 * and state errors are instead reported as soft errors and logged.
 */
package com.sybera.common;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import com.google.common.base.Strings;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigFetchTask implements Runnable {
  final String partnerHost;
  final ConfigFetcher appConfig;
  final String cookie;

  ConfigFetchTask(ConfigFetcher appConfig, String partnerHost, String cookie) {
    this.appConfig = appConfig;
    this.partnerHost = partnerHost;
    this.cookie = cookie;
  }

  @Override
  public void run() {
    Uri uri = PartnerUriUtil.buildUri(
        this.partnerHost,
        appConfig.appDependencies.getConfigPath(),
        "app_version=" + Uri.encode(VersionUtils.getAppVersion(this.appConfig.context)));
    // Example: names "a" and "b" are sent in the form body as gks=a,b.
    String gkNames = TextUtils.join(",", this.appConfig.gkStore.getGkNames());
    com.facebook.b.a.a_2.b(ConfigFetcher.TAG, "Appending GKs to config request: %s", gkNames);

    Request.Builder requestBuilder = new Request.Builder().url(uri.toString());
    FormBody formBody = new FormBody.Builder()
        .add("gks", gkNames)
        .build();
    // The header is added only for a non-empty cookie, sent as name=value with the name taken from
    // AppDependencies.
    if (!Strings.isNullOrEmpty(this.cookie)) {
      requestBuilder.addHeader("cookie", this.appConfig.appDependencies.getCookieName() + '=' + this.cookie);
    }
    requestBuilder.post(formBody);

    boolean redirected = false;
    try {
      Response response = appConfig.httpClient.newCall(requestBuilder.build()).execute();
      if (!response.isSuccessful()) {
        com.facebook.b.a.a_2.b(ConfigFetcher.TAG, "Got bad response:", response.toString());
        // The body is closed to release the connection, and the throttle is left unmarked, so a
        // later fetch can try again.
        response.body().close();
        return;
      }

      // True when the final request URL differs from the one built above, as after a redirect; it
      // is used only in the JSON error log.
      redirected = !response.request().url().uri().equals(uri);
      JSONObject json = new JSONObject(response.body().string());
      com.facebook.b.a.a_2.c(ConfigFetcher.TAG, "Fetched fresh configuration from server!");
      com.facebook.b.a.a_2.b(ConfigFetcher.TAG, "Fetched configuration = %s", json.toString());

      this.appConfig.applyUpdateUrls(json);
      this.appConfig.applyGatekeepers(json);
      this.appConfig.applyMonitoringConfig(json);
      this.appConfig.applyConfig(json);
      this.appConfig.onConfigApplied();

      this.appConfig.fetchThrottle.markAttempted();
    } catch (IOException e) {
      SystemUtil.reportSoftError(ConfigFetcher.TAG, e);
      com.facebook.b.a.a_2.c(ConfigFetcher.TAG, "Error hitting configuration server:", e);
    } catch (JSONException e) {
      SystemUtil.reportSoftError(ConfigFetcher.TAG, e);
      com.facebook.b.a.a_2.c(ConfigFetcher.TAG, e, "Error parsing server response(redirected=%b):", redirected);
    } catch (IllegalStateException e) {
      SystemUtil.reportSoftError(ConfigFetcher.TAG, e);
      com.facebook.b.a.a_2.c(ConfigFetcher.TAG, "Illegal state:", e);
    }
  }
}
