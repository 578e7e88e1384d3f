/*
 * Lets the chrome client hand the WebView's file-path callback to the object that will answer it.
 */
package com.sybera.common;

import android.webkit.ValueCallback;

public interface FileChooserCallback {
  void setFilePathCallback(ValueCallback filePathCallback);
}
