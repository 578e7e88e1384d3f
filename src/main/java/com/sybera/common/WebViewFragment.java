/*
 * Base fragment that hosts a WebView built by a subclass and decides which page it shows. Each
 * load first checks the activity's intent for an "initial_web_view_url" extra. Absolute sybera.com
 * URLs and relative paths from that extra are loaded, and anything else falls back to the home
 * page. The home page is the partner host's root path plus the phone query, or the app path on
 * applogin.sybera.com when no partner is known. The partner host comes from PrefsStore and is
 * derived from the stored short name when only that exists.
 */
package com.sybera.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import com.facebook.b.a.a_2;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.g.j;
import com.facebook.R;
import com.google.common.base.Strings;

@SuppressLint("BadSuperClassFragment.FbFragment")
public abstract class WebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

  private static final Class tag = WebViewFragment.class;

  /**
   * Filled in during onAttach; loadHomePage dereferences it, so injection must finish before
   * onActivityCreated.
   */
  private AppDependencies settings;
  protected WebView webView = null;
  SwipeRefreshLayout swipeRefresh;

  @SuppressLint("BadMethodUse-android.webkit.WebView.loadUrl")
  private void loadFromIntent() {
    Activity activity = getActivity();
    if (activity == null) return;
    Intent intent = activity.getIntent();
    Uri initialUri = getInitialUri(intent);
    if (initialUri == null) {
      loadHomePage();
    } else {
      // Removing the extra once it is read makes later refreshContent or handleIntent calls load
      // the home page instead of replaying the same link.
      intent.removeExtra("initial_web_view_url");
      // Relative URIs pass this check and are resolved against the partner host; only absolute
      // URIs outside sybera.com are refused.
      if (initialUri.isAbsolute() && !PartnerUriUtil.isSybeRaUri(initialUri)) {
        a_2.b(tag, "Ignoring page from intent outside sybera.com: %s",
            initialUri.toString());
        loadHomePage();
        return;
      }
      a_2.b(tag, "Loading page from intent: %s",
          initialUri.toString());
      webView.loadUrl(resolveUri(initialUri).toString());
    }
  }

  private String resolvePartnerHost() {
    // A stored host takes precedence. Otherwise the host is derived from the short name, and it is
    // null when neither key is stored.
    String partnerHost = PrefsStore.getString(this.getContext(), PrefsStore.KEY_PARTNER_HOST);
    if (partnerHost == null) {
      partnerHost = derivePartnerHost();
    }
    return partnerHost;
  }

  private String derivePartnerHost() {
    String partnerShortName = PrefsStore.getString(this.getContext(), PrefsStore.KEY_PARTNER_SHORT_NAME);
    if (partnerShortName == null) return null;
    String host = PartnerUriUtil.toPartnerHost(partnerShortName);
    a_2.c(tag, "Found a partner without a partnerHost, converting to %s", host);
    // Saving the derived host (e.g. "acme" gives "acme.sybera.com") lets later calls read it
    // directly.
    PrefsStore.putString(this.getContext(), PrefsStore.KEY_PARTNER_HOST, host);
    return host;
  }

  private Uri resolveUri(Uri uri) {
    if (!uri.isAbsolute()) {
      String partnerHost = resolvePartnerHost();
      // The relative URI's whole string becomes the path, and no separate query is added.
      uri = PartnerUriUtil.buildUriNoQuery(
          partnerHost != null ? partnerHost : "applogin.sybera.com",
          uri.toString()
      );
    }
    return uri;
  }

  private static final void injectFragment(Context context, WebViewFragment fragment) {
    if (j.a) {
      setFragmentSettings(bc.get(context), fragment);
    } else {
      bc.a(WebViewFragment.class, fragment, context);
    }
  }

  public static final void setFragmentSettings(bl injector, WebViewFragment instance) {
    instance.settings = AppModule.getAppDependencies(injector);
  }

  @Override
  public boolean handleBackPressed() {
    // Back steps through WebView history while there is any; returning false leaves the back press
    // to the caller.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }

  @Override
  public void refreshContent() {
    loadFromIntent();
  }

  protected abstract WebView createWebView();

  public void loadHomePage() {
    a_2.b(tag, "Loading default home path");
    // The phone query is built with no base query, so it is null when the key or number is
    // missing, and buildUri then adds no query.
    String telephonyMobileNumberQuery =
        PartnerUriUtil.buildPhoneQuery(this.settings.getMobileNumberKey(), SystemUtil.getPhoneNumber(this.getContext()), null);
    String partnerHost = resolvePartnerHost();
    // Without a partner host the page uses getAppPath instead of getRootPath and gets no phone
    // query.
    Uri defaultLoginURL = partnerHost != null ? PartnerUriUtil
        .buildUri(partnerHost, this.settings.getRootPath(), telephonyMobileNumberQuery)
        :
        PartnerUriUtil.buildUriNoQuery("applogin.sybera.com", this.settings.getAppPath());
    webView.loadUrl(defaultLoginURL.toString());
  }

  public void reloadPage() {
    webView.reload(); // reload page
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach, so settings is set before the later lifecycle
    // callbacks run.
    injectFragment(this.getContext(), this);
    super.onAttach(context);
  }

  @Override
  public void handleIntent(Intent intent) {
    loadFromIntent();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    View rootView = getView();
    // The layout must contain R.id.swipe_container. The WebView must exist before loadFromIntent,
    // which dereferences it.
    swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
    swipeRefresh.setOnRefreshListener(this);
    this.webView = createWebView();
    loadFromIntent();
  }

  protected Uri getInitialUri(Intent intent) {
    if (intent != null) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        String initialWebUrlString = extras.getString("initial_web_view_url");
        if (!Strings.isNullOrEmpty(initialWebUrlString)) {
          return Uri.parse(initialWebUrlString);
        }
      }
    }
    return null;
  }

  @Override
  public void onResume() {
    super.onResume();
    a_2.b(tag, "onResume - Reloading");
    webView.onResume();
    // Every resume reloads the current page, including the first resume right after
    // onActivityCreated's initial load.
    webView.reload();
  }

  @Override
  public void onRefresh() {
    reloadPage();
    // The spinner is cleared as soon as the reload starts, not when the page finishes loading.
    swipeRefresh.setRefreshing(false);
  }

  @Override
  public void onPause() {
    super.onPause();
    webView.onPause();
  }
}
