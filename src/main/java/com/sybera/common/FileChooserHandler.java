/*
 * Singleton that answers the WebView's pending file-chooser callbacks from activity results.
 * Request code 1 delivers a parsed Uri array to the callback stored by setFilePathCallback, and
 * code 2 delivers a single Uri to uploadMessage. Each callback is cleared after delivery, so it is
 * answered only once.
 */
package com.sybera.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public class FileChooserHandler implements FileChooserCallback {

  private ValueCallback filePathCallback;
  private ValueCallback uploadMessage;

  private static final FileChooserHandler INSTANCE = new FileChooserHandler();

  public static FileChooserHandler getInstance() {
    return INSTANCE;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void deliverLollipopResult(int resultCode, Intent intent) {
    filePathCallback.onReceiveValue(
        WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
  }

  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    switch (requestCode) {
      case 1:
        if (filePathCallback == null) {
          return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          deliverLollipopResult(resultCode, intent);
        }
        filePathCallback = null;
        break;
      case 2:
        if (uploadMessage == null) {
          return;
        }
        // Example: a canceled picker or a null intent gives null; RESULT_OK with data gives that
        // Uri.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        uploadMessage.onReceiveValue(result);
        uploadMessage = null;
        break;
    }
  }

  @Override
  public void setFilePathCallback(ValueCallback filePathCallback) {
    // A still-pending callback is answered with null before it is replaced, so the request that
    // issued it stops waiting.
    if (this.filePathCallback != null) {
      this.filePathCallback.onReceiveValue(null);
    }
    this.filePathCallback = filePathCallback;
  }
}
