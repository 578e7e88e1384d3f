/*
 * A browser for Robolectric's WebView, which loads nothing by itself: a shadow of WebView that, on
 * loadUrl, fetches the page over the network (a task on the main looper, as a page load comes after
 * the call), follows redirects, sends and keeps cookies in Android's CookieManager (dropping an
 * expired one), and calls the view's WebViewClient as a browser would: onPageStarted,
 * shouldInterceptRequest for each request, shouldOverrideUrlLoading for a redirect, onPageFinished,
 * or onReceivedError for a failed load. The view's WebChromeClient gets onProgressChanged as a load starts and 100 when it ends. Each page it
 * finishes loading becomes the current entry of its back history; reload() loads the current entry
 * again and goBack() the one before it, the same way. It draws nothing and runs no script.
 * Registered for the tests and the runner in robolectric.properties.
 */
package standin;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Only http and https URLs are fetched, and other schemes get just the base shadow's handling.
 * Every network exchange, cookie change and client callback happens inside navigate.
 */
@Implements(WebView.class)
public class Browser extends ShadowWebView {
  @RealObject private WebView view;

  @Implementation
  @Override
  protected void loadUrl(String url) {
    super.loadUrl(url);
    if (url.startsWith("https://") || url.startsWith("http://")) {
      load(url, true);
    }
  }

  @Implementation
  @Override
  protected void reload() {
    super.reload();
    loadCurrentEntry();
  }

  @Implementation
  @Override
  protected void goBack() {
    if (canGoBack()) {
      super.goBack();
      loadCurrentEntry();
    }
  }

  private void loadCurrentEntry() {
    WebHistoryItem current = copyBackForwardList().getCurrentItem();
    if (current != null) {
      load(current.getUrl(), false);
    }
  }

  /** A page load comes after the call that asks for it: a task on the main looper. */
  private void load(String url, boolean newEntry) {
    new Handler(Looper.getMainLooper()).post(() -> navigate(url, newEntry));
  }

  /** Loads the page; a new one (not a reload or a step back) becomes the current history entry. */
  private void navigate(String url, boolean newEntry) {
    WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
    WebChromeClient chrome = getWebChromeClient() != null ? getWebChromeClient() : new WebChromeClient();
    client.onPageStarted(view, url, null);
    // Progress is reported only as a fixed 10 and then 100, while a real WebView reports it in
    // more steps.
    chrome.onProgressChanged(view, 10);
    try {
      // Only the String overload is called here, while a real WebView calls the WebResourceRequest
      // one, whose default forwards to this. A client that overrides only the newer one is never
      // asked, and an intercepted response's data is not used.
      for (int redirects = 0; client.shouldInterceptRequest(view, url) == null && redirects < 20; redirects++) {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
          connection.setRequestProperty("Cookie", cookies);
        }
        int status = connection.getResponseCode();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
          if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
            for (String cookie : header.getValue()) {
              // Robolectric's CookieManager skips an expired cookie instead of dropping the one it
              // holds, so the held one is taken out of its store here.
              HttpCookie parsed = HttpCookie.parse(cookie).get(0);
              if (parsed.hasExpired()) {
                List<?> store = ReflectionHelpers.getField(CookieManager.getInstance(), "store");
                String host = new URL(url).getHost();
                store.removeIf(held -> parsed.getName().equals(ReflectionHelpers.getField(held, "mName"))
                    && host.equals(ReflectionHelpers.getField(held, "mHostname")));
              } else {
                CookieManager.getInstance().setCookie(url, cookie);
              }
            }
          }
        }
        try (InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
          if (body != null) {
            body.readAllBytes();
          }
        }
        String location = connection.getHeaderField("Location");
        if (status / 100 != 3 || location == null) {
          break;
        }
        url = new URL(new URL(url), location).toString();
        // The String overload again: a client that overrides only the WebResourceRequest form of
        // this method is not consulted on a redirect.
        if (client.shouldOverrideUrlLoading(view, url)) {
          return;
        }
      }
      if (newEntry) {
        pushEntryToHistory(url);
      }
      // A 4xx or 5xx answer still ends here, and onReceivedHttpError, which a real WebView calls,
      // is never called.
      client.onPageFinished(view, url);
    } catch (IOException e) {
      // This is the older four-argument overload, while a real WebView on newer platforms calls
      // the WebResourceError one.
      client.onReceivedError(view, e instanceof UnknownHostException
          ? WebViewClient.ERROR_HOST_LOOKUP : WebViewClient.ERROR_CONNECT, e.toString(), url);
    } finally {
      chrome.onProgressChanged(view, 100);
    }
  }
}
