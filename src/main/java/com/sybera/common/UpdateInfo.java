package com.sybera.common;

import android.net.Uri;

/**
 * Version and URIs of an available app update, supplied by subclasses.
 */
public abstract class UpdateInfo {
    public abstract String getVersion();

    public abstract Uri getUpdateInfoUri();

    public abstract Uri getDownloadUri();
}
