/*
 * Chrome client that shows page-load progress on a progress bar and opens the system file picker
 * for file inputs. It does not handle the picker result itself: it passes the WebView's callback
 * to a FileChooserCallback and starts the picker with request code 1, which FileChooserHandler
 * answers when the activity result arrives.
 */
package com.sybera.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

public class FileChooserChromeClient extends WebChromeClient {

  private final Activity activity;
  private final FileChooserCallback fileChooserCallback;
  private final ProgressBar progressBar;

  public FileChooserChromeClient(Activity activity, ProgressBar webProgress,
      FileChooserCallback fileChooserCallback) {
    this.activity = activity;
    this.fileChooserCallback = fileChooserCallback;
    this.progressBar = webProgress;

  }

  @Override
  public void onProgressChanged(WebView view, int progress) {
    // Example: progress 40 makes a hidden bar visible and sets it to 40; progress 100 sets 100 and
    // hides the bar.
    if (progress < 100 && progressBar.getVisibility() == android.view.View.GONE) {
      progressBar.setVisibility(android.view.View.VISIBLE);
    }

    progressBar.setProgress(progress);
    if (progress == 100) {
      progressBar.setVisibility(android.view.View.GONE);
    }
  }

  @Override
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public boolean onShowFileChooser(WebView webView,
      ValueCallback valueCallback, FileChooserParams fileChooserParams) {
    boolean result = false;

    if (fileChooserCallback != null) {
      fileChooserCallback.setFilePathCallback(valueCallback);
      final Intent intent = fileChooserParams.createIntent();

      try {
        com.facebook.h.d.u.a(intent, 1, activity);
        // Returning true tells the WebView its callback will be answered later; without a callback
        // holder, false is returned and nothing opens.
        result = true;
      } catch (ActivityNotFoundException e) {
        // The stored callback is cleared when no picker app exists, so nothing keeps waiting for a
        // result that will never come.
        fileChooserCallback.setFilePathCallback(null);
        Toast.makeText(activity, "Cannot open file chooser", Toast.LENGTH_LONG).show();
      }
    }

    return result;
  }
}
