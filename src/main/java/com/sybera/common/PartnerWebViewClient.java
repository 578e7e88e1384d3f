package com.sybera.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.b.a.a_2;
import com.facebook.h.d.u;
import com.google.common.base.Strings;

public abstract class PartnerWebViewClient extends WebViewClient {

  private static final Class tag = PartnerWebViewClient.class;

  protected final Activity activity;
  protected final AppDependencies settings;
  /**
   * Null until setListener is called; every callback checks for null, so events are dropped while
   * no listener is set.
   */
  protected PageListener listener;

  protected PartnerWebViewClient(Activity activity, AppDependencies settings) {
    this.activity = activity;
    this.settings = settings;
    this.listener = null;

  }

  public void clearListener() {
    listener = null;
  }

  public void setListener(PageListener listener) {
    this.listener = listener;
  }

  protected boolean isHomePath(Uri uri) {
    return settings.getRootPath().equals(uri.getPath());
  }

  /**
   * cookie must be non-null, because its second element is stored without a check. When the host
   * yields no short name, the method returns false and stores nothing.
   */
  protected boolean handlePartnerUri(Uri uri, Pair cookie) {
    String shortName = PartnerUriUtil.extractPartnerName(uri.getHost());
    if (Strings.isNullOrEmpty(shortName)) {
      a_2.b(tag, "Couldn't extract partner at uri= %s", new Object[]{uri});
      return false;
    }
    a_2.c(tag, "Detected partner! %s [and cookie]", shortName);
    PrefsStore.putString(activity, PrefsStore.KEY_PARTNER_SHORT_NAME, shortName);
    // storePartnerHost strips any sandbox suffix, so the saved host is always the plain one.
    PartnerUriUtil.storePartnerHost(activity, uri);
    PrefsStore.putString(activity, PrefsStore.KEY_SESSION_COOKIE, (String) cookie.second);
    return true;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    if (this.listener != null) {
      this.listener.onPageStart();
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    if (this.listener != null) {
      this.listener.onLoadError(description);
    }
    a_2.b(tag, "onReceivedError: code: %d description: %s url: %s",
        new Object[]{Integer.valueOf(errorCode), description, failingUrl});
  }

  @Override
  @SuppressLint("BadMethodUse-android.content.Intent._Constructor")
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (url.startsWith("whatsapp://send")) {
      String text = Uri.parse(url).getQueryParameter("text");
      if (!Strings.isNullOrEmpty(text)) {
        SystemUtil.shareToWhatsApp(this.activity, text);
      }
      return true;
    } else if (url.startsWith("tel:")) {
      Intent callPhone = new Intent("android.intent.action.VIEW", Uri.parse(url));
      u.e(callPhone, this.activity);
      return true;
    } else {
      Uri uri = Uri.parse(url);
      // The phone number goes only to the network's own hosts.
      if (isHomePath(uri) && PartnerUriUtil.isSybeRaUri(uri)) {
        String originalQuery = uri.getEncodedQuery();
        String telMobAdded = PartnerUriUtil.buildPhoneQuery(this.settings.getMobileNumberKey(), SystemUtil.getPhoneNumber(this.activity), originalQuery);
        a_2.b(tag, "Mobile number Query string manipulation %s => %s", originalQuery, telMobAdded);
        // An empty result can only come from buildPhoneQuery passing back an empty original query.
        // Returning false then lets the WebView load the URL unchanged.
        if (Strings.isNullOrEmpty(telMobAdded)) {
          if (!Strings.isNullOrEmpty(originalQuery)) {
            a_2.e(tag, "telephonyMobileNumberQuery is empty while original query isnt! terminating.");
          }
          return false;
        } else if (!Strings.isNullOrEmpty(originalQuery) && !telMobAdded.contains(originalQuery)) {
          a_2.a(tag, "Highly suspicious telephony query, falling back to original %s => %s",
              new Object[]{originalQuery, telMobAdded});
          return false;
        } else {
          a_2.b(tag, "Modifying query with tel: %s => %s", originalQuery, telMobAdded);
          // The rebuilt URI keeps scheme, authority and path, takes the already-encoded query as
          // is so %2B survives, and drops any fragment. When no number was added, the same URL is
          // simply loaded again.
          Uri newUri = new Uri.Builder()
              .scheme(uri.getScheme())
              .authority(uri.getAuthority())
              .path(uri.getPath())
              .encodedQuery(telMobAdded)
              .build();
          view.loadUrl(newUri.toString());
          return true;
        }
      } else {
        // Every other URL gets the default WebViewClient handling.
        return super.shouldOverrideUrlLoading(view, url);
      }
    }
  }
}
