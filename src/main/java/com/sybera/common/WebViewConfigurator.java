/*
 * Applies the app's standard setup to a WebView. It installs the given clients, appends the app's
 * user agent, and turns on JavaScript, file and content access, wide viewport and cookies.
 */
package com.sybera.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class WebViewConfigurator {

  private static String appendAppUserAgent(String originalUA, Context context) {
    // Example: the default "Mozilla/5.0 X" with app agent "App/1" gives "Mozilla/5.0 X App/1", so
    // sites still see the original browser string.
    return originalUA + " " + SystemUtil.getUserAgent(context);
  }

  @SuppressLint({"SetJavaScriptEnabled", "BadMethodUse-android.webkit.WebSettings.setAllowFileAccess",
                 "BadMethodUse-android.webkit.WebSettings.setAllowContentAccess"})
  public static void configureWebView(
      WebView webView,
      WebViewClient webViewClient,
      WebChromeClient webChromeClient,
      Context context) {
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(webChromeClient);
    WebSettings webSettings = webView.getSettings();
    String appendedUa = appendAppUserAgent(webSettings.getUserAgentString(), context);
    webSettings.setUserAgentString(appendedUa);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setAllowContentAccess(true);
    webSettings.setUseWideViewPort(true);
    // CookieManager is process-wide, so this turns on cookies for every WebView in the app, not
    // only this one.
    CookieManager.getInstance().setAcceptCookie(true);
    webView.setClickable(true);
  }
}
