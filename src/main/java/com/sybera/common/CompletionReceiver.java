/*
 * One-shot broadcast receiver. On the first broadcast it unregisters itself from the updater's
 * context, then passes the stored uri, file and fileName to AppUpdater.verifyAndInstall.
 */
package com.sybera.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class CompletionReceiver extends BroadcastReceiver {

  final AppUpdater updater;
  final Uri uri;
  final File file;
  final String fileName;

  CompletionReceiver(AppUpdater updater, Uri uri, File file, String fileName) {
    this.updater = updater;
    this.uri = uri;
    this.file = file;
    this.fileName = fileName;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    updater.context.unregisterReceiver(this);
    updater.verifyAndInstall(uri, file, fileName);
  }
}
