/*
 * Both collections are concurrent, so the dump can add rects while WebView callbacks add HTML
 * later and a reader can take either at any time.
 */
package support;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The WebViews seen by the last dumps and the HTML their pages gave back (a JavaScript string
 * literal, as evaluateJavascript returns it), by WebView id.
 */
public class WebViewHtmlHolder {
    public final Set<WebViewRect> rects = Collections.newSetFromMap(new ConcurrentHashMap<WebViewRect, Boolean>());
    public final Map<String, String> htmlById = new ConcurrentHashMap<String, String>();
}
