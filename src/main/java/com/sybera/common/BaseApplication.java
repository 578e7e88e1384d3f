/*
 * Application base that builds the injector in onCreate and lets other threads block until it
 * exists. It also records the app version to detect upgrades, enables WebView debugging on FB_ONLY
 * builds, and sets up crash reporting when a preference asks for it.
 */
package com.sybera.common;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import com.facebook.b.a.d;
import com.facebook.common.j.f;
import com.facebook.f.bc;
import com.facebook.f.bh;
import com.google.common.collect.ImmutableList;

public abstract class BaseApplication extends com.facebook.v.a.a.a_2 implements bh {
  private static final Class<?> TAG = BaseApplication.class;

  private bc mInjector;

  public BaseApplication(final Application application) {
    super(application);
  }

  private void checkIsUpgrade() {
    final String lastRunVersion = PrefsStore.getString(mApplication,
        "app_version_on_last_run");

    final String currentAppVersion = VersionUtils.getAppVersion(mApplication);
    com.facebook.b.a.a_2.b(TAG, "[upgrade] version= %s, last run version= %s", currentAppVersion,
        lastRunVersion);

    // The stored version is rewritten only when the current version is known and differs, so later
    // launches of the same version write nothing.
    if (currentAppVersion != null && !currentAppVersion.equals(lastRunVersion)) {
      com.facebook.b.a.a_2.b(TAG, "[upgrade] Upgrade detected!");
      PrefsStore.putString(mApplication, "app_version_on_last_run", currentAppVersion);
    }
  }

  private static void makeWebViewDebuggable() {
    if (Config.FB_ONLY && Build.VERSION.SDK_INT >= 19) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
  }

  public Context getContext() {
    return mApplication;
  }

  @Override
  public final synchronized bc getInjector() {
    // Blocks until onCreate publishes the injector; wait releases this object's lock so onCreate's
    // synchronized block can enter. An interrupt is swallowed and the loop waits again, so this
    // method only ever returns a non-null injector.
    while (this.mInjector == null) {
      try {
        wait();
      } catch (InterruptedException e) {
      }
    }
    return this.mInjector;
  }

  protected abstract String getLogPrefix();

  public void maybeInitializeErrorReporting(Context applicationContext, String appId, String appName) {
    if (PrefsStore.getBoolean(applicationContext, "enable_acra")) {
      Uri uri = Uri.parse("https://crash-logs.example/mobile/generic_android_crash_logs/");
      // The app id is appended as a final path segment; for example, id 123 adds /123 to the base
      // report URI.
      uri = uri.buildUpon().appendPath(appId).build();
      f config = new f(mApplication, uri.toString(), Config.FB_ONLY);
      com.facebook.acra.ai reporter = com.facebook.acra.b_2.a(config);
      reporter.a("app", appName);
      reporter.a("fb_app_id", appId);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    com.facebook.b.a.a_2.a(Config.FB_ONLY ? 3 : 5);
    d.a(getLogPrefix());
    // Setting the injector and calling notifyAll under the same lock that getInjector waits on
    // wakes every blocked caller.
    synchronized (this) {
      this.mInjector = bc.a(mApplication,
          ImmutableList.of(com.facebook.f.b.a_2.a(com.facebook.common.g.AppBuildInfo.getInstance().getBindingModuleName())));
      notifyAll();
    }
    makeWebViewDebuggable();
    checkIsUpgrade();
  }
}
