package com.sybera.common;

import android.net.Uri;
import android.text.TextUtils;

import a.ao;
import a.at;
import a.x;
import a.y;
import com.google.a.a.bo;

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
    String gkNames = TextUtils.join(",", this.appConfig.gkStore.getGkNames());
    com.facebook.b.a.a_2.b(ConfigFetcher.TAG, "Appending GKs to config request: %s", gkNames);

    ao request = new ao().a(uri.toString());
    y headers = new x()
        .a("gks", gkNames)
        .a();
    if (!bo.a(this.cookie)) {
      request.b("cookie", this.appConfig.appDependencies.getCookieName() + '=' + this.cookie);
    }
    request.a(headers);

    boolean redirected = false;
    try {
      at response = appConfig.clock.a(request.b()).a();
      if (!response.c()) {
        com.facebook.b.a.a_2.b(ConfigFetcher.TAG, "Got bad response:", response.toString());
        response.g().close();
        return;
      }

      redirected = !response.a().a().a().equals(uri);
      JSONObject json = new JSONObject(response.g().e());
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
