/*
 * Updates sideloaded installs to a newer APK. checkForUpdate skips installs that have an
 * installer, then fetches version info asynchronously and hands the current version to
 * VersionCheckCallback. downloadApk reuses a matching APK already in the public Downloads folder
 * or queues a DownloadManager download, whose completion is routed to CompletionReceiver.
 * verifyAndInstall copies the file to private storage, checks its version and signing certificate
 * against the running app, and only then launches the installer.
 */
package com.sybera.common;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.facebook.f.bl;

import java.io.File;
import java.io.IOException;

public class AppUpdater {
  static final Class<?> TAG = AppUpdater.class;

  /**
   * A default-configured client of its own, separate from the shared one AppModule provides.
   */
  private final OkHttpClient httpClient = new OkHttpClient();
  final Context context;
  private final UpdateInfo updateConfig;
  /**
   * When true, verifyAndInstall accepts any versionName, but the signature check still applies.
   */
  boolean forceAppUpdate = false;

  public AppUpdater(Context context, AppDependencies deps) {
    this.context = context;
    this.updateConfig = deps.getUpdateInfo();
  }

  public static final AppUpdater create(bl injector) {
    return new AppUpdater(com.facebook.f.am.g(injector), AppModule.getAppDependencies(injector));
  }

  private File copyToTempApk(File apk) throws IOException {
    File tmpApk =
        File.createTempFile(
            "request-",
            ".apk",
            context.getApplicationContext().getDir("apkstorage", Context.MODE_PRIVATE));
    // Write permission is cleared for everyone and restored for the owner only, and read is
    // granted to everyone, so other apps can read the copy but not change it.
    tmpApk.setWritable(false, false);
    tmpApk.setWritable(true, true);
    tmpApk.setReadable(true, false);

    com.google.common.io.Files.copy(apk, tmpApk);
    return tmpApk;
  }

  private void installApk(Uri uri) {
    Intent installIntent = new Intent(Intent.ACTION_VIEW);
    installIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
    com.facebook.h.d.u.e(installIntent, context);
  }

  final void verifyAndInstall(Uri uri, File apk, String version) {
    try {
      {
        File tmpApk = copyToTempApk(apk);
        PackageManager pm = context.getPackageManager();
        PackageInfo apkInfo =
            pm.getPackageArchiveInfo(tmpApk.getAbsolutePath(), PackageManager.GET_SIGNATURES);

        // getPackageArchiveInfo returns null for a file that is not a valid package, and without
        // signatures there is nothing to compare, so both cases abort.
        if (apkInfo == null || apkInfo.signatures == null) {
          com.facebook.b.a.a_2.a(TAG, "APK could not be parsed");
          return;
        }

        // Example: expecting "2.1" when the file reports "2.0" logs and stops, unless
        // forceAppUpdate is set.
        if (!forceAppUpdate && !version.equals(apkInfo.versionName)) {
          com.facebook.b.a.a_2.a(TAG, "APK has wrong version %s, expected %s",
                  apkInfo.versionName, version);
          return;
        }

        Signature[] apkSignatures = apkInfo.signatures;
        // Only an APK signed with exactly one certificate is compared and installed; any other
        // count ends without installing or logging.
        if (apkSignatures.length == 1) {
          PackageInfo packageInfo =
              pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
          Signature signature = packageInfo.signatures[0];
          // Compares the character-string form of the APK's certificate with the first signature
          // of the running package; any difference aborts.
          if (!signature.toCharsString().equals(apkSignatures[0].toCharsString())) {
            com.facebook.b.a.a_2.a(
               TAG,
               "APK has wrong signature %s, expected %s",
               signature.toCharsString(),
               apkSignatures[0].toCharsString());
            return;
          }
          installApk(uri);
        }
      }
    } catch (IOException e) {
      com.facebook.b.a.a_2.a(TAG, "Failed downloading latest version.", e);
    } catch (PackageManager.NameNotFoundException e) {
      com.facebook.b.a.a_2.a(TAG, "Failed installing latest version.", e);
    }
  }

  void downloadApk(String version) {
    String localApkUri = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS) + "/" + updateConfig.getApkFileName();

    Uri uri = Uri.parse("file://" + localApkUri);
    File file = new File(localApkUri);

    if (file.exists()) {
      PackageInfo packageInfo = context.getPackageManager()
          .getPackageArchiveInfo(localApkUri, 0);

      // An existing file with the matching versionName is installed without downloading. Any other
      // existing file, including one that cannot be parsed, is deleted so the download writes a
      // fresh copy.
      if (packageInfo != null && version.equals(packageInfo.versionName)) {
        verifyAndInstall(uri, file, version);
        return;
      }
      file.delete();
    }

    // A URI stored under "app_update_download_uri" takes precedence over the configured default.
    Uri downloadUrl = PrefsStore.getUri(context, "app_update_download_uri", updateConfig.getDownloadUri());
    if (downloadUrl == null) {
      com.facebook.b.a.a_2.c(TAG, "No Uri for getting app");
      return;
    }

    com.facebook.b.a.a_2.c(TAG, "APK download URI: %s", downloadUrl.toString());
    DownloadManager.Request request = new DownloadManager.Request(downloadUrl);
    request.setDestinationUri(uri);

    // The receiver is registered before the request is enqueued, so it is in place when the
    // completion broadcast arrives.
    context.registerReceiver(
         new CompletionReceiver(this, uri, file, version),
         new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    DownloadManager downloadManager =
        (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    downloadManager.enqueue(request);
  }

  public static final AppUpdater getInstance(bl injector) {
    return (AppUpdater) com.facebook.g.f.a(InjectionKeys.appUpdaterKey, injector);
  }

  public void checkForUpdate() {
    if (InstallerUtil.hasInstaller(context)) {
        com.facebook.b.a.a_2.c(TAG, "App is installed via Google play, not checking for updates.");
      return;
    }
    String version = VersionUtils.getAppVersion(context);

    // A stored "app_update_info_uri" overrides the configured URI; a null result means no check is
    // made.
    Uri uri = PrefsStore.getUri(context, "app_update_info_uri", updateConfig.getVersionInfoUri());
    if (uri == null) {
      com.facebook.b.a.a_2.c(TAG, "No Uri for getting app version");
      return;
    } else {
      com.facebook.b.a.a_2.c(TAG, "Version info uri: %s", uri.toString());
    }

    Request request = new Request.Builder()
        .url(uri.toString())
        .header("User-Agent", SystemUtil.getUserAgent(context))
        .build();
    // enqueue runs asynchronously, so this method returns before any response arrives.
    httpClient.newCall(request).enqueue(new VersionCheckCallback(this, version));

  }

  public void setForceAppUpdate(boolean newValue) {
    com.facebook.b.a.a_2.c(TAG, "Setting forceAppUpdate to %s", Boolean.toString(newValue));
    forceAppUpdate = newValue;
  }
}
