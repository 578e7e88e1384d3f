/*
 * Handles the reply to a version lookup. The trimmed response body is taken as the server version.
 * When an update is forced, or that version compares higher than the installed one, the download
 * for it starts. Failures are only logged and trigger nothing else.
 */
package com.sybera.common;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class VersionCheckCallback implements Callback {
    final AppUpdater appUpdater;
    final String installedVersion;

    VersionCheckCallback(AppUpdater appUpdater, String installedVersion) {
        this.appUpdater = appUpdater;
        this.installedVersion = installedVersion;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        com.facebook.b.a.a_2.b(AppUpdater.TAG, "Failed fetching version number.", exception);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Trimmed so that surrounding whitespace is not part of the version string that is
        // compared and passed on.
        String result = response.body().string().trim();
        // A forced update downloads whatever version the server returned, skipping the comparison.
        if (this.appUpdater.forceAppUpdate) {
            com.facebook.b.a.a_2.c(AppUpdater.TAG, "Forcing app update.");
            this.appUpdater.downloadApk(result);
        } else if (new com.facebook.q.b.a_2().a(result, this.installedVersion) > 0) {
            com.facebook.b.a.a_2.c(AppUpdater.TAG, "Installing new version, server: %s, installed: %s.", result, this.installedVersion);
            this.appUpdater.downloadApk(result);
        } else {
            com.facebook.b.a.a_2.c(AppUpdater.TAG, "Did not detect new version, server: %s, installed: %s.", result, this.installedVersion);
        }
    }
}
