/*
 * One callback: an implementer decides, URL by URL, whether the WebView loads it itself.
 */
package shared;

import android.webkit.WebView;

/**
 * A screen showing web content that may take over the loading of a URL (true) or leave it to the
 * WebView (false).
 */
public interface WebViewActivityInterface {
    boolean shouldOverrideUrlLoading(WebView webView, String url);
}
