/*
 * Fills in the hooks of an OkHttp analytics uploader: HTTP client, user agent, key and endpoint.
 * The constructor injects AppDependencies and the OkHttpClient, so the hook methods can read them
 * afterwards. The user agent is built once from the package name and app version, then reused by
 * all instances.
 */
package com.sybera.common.logging;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.sybera.common.AppDependencies;
import com.sybera.common.AppModule;
import com.sybera.common.Config;
import com.sybera.common.VersionUtils;
import com.facebook.analytics2.uploader.okhttp3.OkHttp3AnalyticsUploader;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.f.bc;
import com.facebook.f.bl;

/** Configures an analytics logging pipeline. */
public class XWFLogUploader
    extends OkHttp3AnalyticsUploader {
  private Context context;
  /**
   * Static and filled only once, so every later uploader reuses the first context's package name
   * and version.
   */
  private static String userAgent = null;

  AppDependencies appDependencies;
  OkHttpClient httpClient;

  public XWFLogUploader(Context appContext) {
    super(appContext);
    this.context = appContext;
    // Must run before any hook method is called, since b() and d() read the fields it sets.
    injectMe(appContext, this);
    if (userAgent == null) {
      userAgent = "okhttp3 [FBAN/" + appContext.getPackageName() +
          "; FBAV/" + VersionUtils.getAppVersion(appContext) + "]";
    }
  }

  /**
   * Branches on the static flag com.facebook.g.j.a. One path passes the injector from
   * bc.get(context) to the public overload; the other passes the class, uploader and context to
   * bc.a.
   */
  private static final void injectMe(Context context, XWFLogUploader uploader) {
    if (com.facebook.g.j.a) {
      injectMe(bc.get(context), uploader);
    } else {
      bc.a(XWFLogUploader.class, uploader, context);
    }
  }

  public static final void injectMe(bl injector, XWFLogUploader uploader) {
    uploader.appDependencies = AppModule.getAppDependencies(injector);
    uploader.httpClient = AppModule.getHttpClient(injector);
  }

  @Override
  protected OkHttpClient b() {
    return httpClient;
  }

  @Override
  protected String c() {
    return userAgent;
  }

  @Override
  protected String d() {
    // Read on each call, so it reflects the credentials AppDependencies holds at that time.
    return appDependencies.getCredentials().getCompositeKey();
  }

  /**
   * A null SANDBOX_SUFFIX leaves the %s slot empty; a suffix such as "sb" fills it with "sb." so
   * it prefixes the service host.
   */
  @Override
  protected String e() {
    String sandboxSuffix = Config.SANDBOX_SUFFIX;

    return StringFormatUtil.formatStrLocaleSafe(
        "https://api.%sservice.example/logging_client_events",
        sandboxSuffix == null ? "" : sandboxSuffix + ".");
  }
}
