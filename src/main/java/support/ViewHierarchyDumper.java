/*
 * dumpView walks a view tree depth first and writes each view's line before its children. Each
 * child gets its parent's window position minus the parent's scroll, so every line stays in window
 * coordinates. A WebView's rect goes into the shared webViewHtmlHolder at once, while its HTML
 * arrives later through a callback. windowRootFinder supplies the roots to dump, and hasOption
 * tests whether a flag word is among the arguments.
 */
package support;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.PrintWriter;

/**
 * Writes a view tree for end-to-end tests, one line per view: its class, id and bounds in the
 * window; with "props" also its visibility, state and text, with "tracking" its tag. With
 * "webview" each WebView's page is asked for its HTML, which arrives later and is kept in
 * webViewHtmlHolder for the dump to print.
 */
public class ViewHierarchyDumper {
    public static ViewHierarchyDumper instance;

    public final WindowRootFinder windowRootFinder = new WindowRootFinder();
    public final WebViewHtmlHolder webViewHtmlHolder = new WebViewHtmlHolder();

    /**
     * Exact, case-sensitive match against each argument; an empty array gives false.
     */
    public static boolean hasOption(String option, String[] args) {
        for (String arg : args) {
            if (option.equals(arg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * left and top are the window position of the view's parent.
     */
    public static void dumpView(View view, ViewHierarchyDumper dumper, PrintWriter writer, String prefix,
            int left, int top, boolean includeWebView, boolean includeProperties, boolean includeTracking) {
        // Suppose a parent at window (100, 50) is scrolled down 30, so it passes left 100 and top
        // 20. A child with getLeft 0, getTop 40, width 80 and height 10 then prints 100,60-180,70.
        int viewLeft = left + view.getLeft();
        int viewTop = top + view.getTop();
        StringBuilder line = new StringBuilder(prefix).append(view.getClass().getName()).append('{')
                .append(idName(view)).append(' ').append(viewLeft).append(',').append(viewTop).append('-')
                .append(viewLeft + view.getWidth()).append(',').append(viewTop + view.getHeight());
        if (includeProperties) {
            line.append(view.getVisibility() == View.VISIBLE ? " V" : view.getVisibility() == View.INVISIBLE ? " I" : " G");
            line.append(view.isEnabled() ? "E" : ".").append(view.isSelected() ? "S" : ".").append(view.isFocused() ? "F" : ".");
            if (view instanceof TextView) {
                line.append(" text=\"").append(((TextView) view).getText()).append('"');
            }
            if (view.getContentDescription() != null) {
                line.append(" desc=\"").append(view.getContentDescription()).append('"');
            }
        }
        if (includeTracking && view.getTag() != null) {
            line.append(" tag=").append(view.getTag());
        }
        writer.println(line.append('}'));
        if (includeWebView && view instanceof WebView) {
            // Built from the identity hash in hex, so the same WebView keeps the same id across
            // dumps, and its HTML entry is replaced rather than added.
            final String id = "w" + Integer.toHexString(System.identityHashCode(view));
            final WebViewHtmlHolder holder = dumper.webViewHtmlHolder;
            holder.rects.add(new WebViewRect(id, viewLeft, viewTop, viewLeft + view.getWidth(), viewTop + view.getHeight()));
            ((WebView) view).evaluateJavascript("document.documentElement.outerHTML", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String html) {
                    if (html != null) {
                        holder.htmlById.put(id, html);
                    }
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are indented two spaces further and get this view's window position
                // minus its scroll offset.
                dumpView(group.getChildAt(i), dumper, writer, prefix + "  ", viewLeft - view.getScrollX(),
                        viewTop - view.getScrollY(), includeWebView, includeProperties, includeTracking);
            }
        }
    }

    private static String idName(View view) {
        // A view with no id prints no-id; an id that the resources cannot name, such as one from
        // View.generateViewId, prints as hex.
        if (view.getId() == View.NO_ID) {
            return "no-id";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
