/*
 * An immutable record of one dumped WebView's window bounds, under the same id that its HTML has
 * in WebViewHtmlHolder.
 */
package support;

/**
 * Where a dumped WebView sits in its window, and the id its HTML is kept under.
 */
public class WebViewRect {
    public final String id;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public WebViewRect(String id, int left, int top, int right, int bottom) {
        this.id = id;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        // Id w1a2b with left 0, top 100, right 400 and bottom 900 prints as w1a2b
        // [0,100][400,900].
        return id + " [" + left + "," + top + "][" + right + "," + bottom + "]";
    }
}
