package com.sybera.common;

import android.net.Uri;

/**
 * APK file name and URIs of an app update, supplied by subclasses.
 */
public abstract class UpdateInfo {
    public abstract String getApkFileName();

    public abstract Uri getDownloadUri();

    public abstract Uri getVersionInfoUri();
}
