/*
 * Restyles the URL links that are already in a TextView's text.
 */
package com.sybera.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

public class XWFUIUtils {
    /**
     * Draws the links in the text without underlines, in the view's link colour.
     */
    public static void styleLinks(final TextView textView) {
        // Copies the text into a mutable spannable so that spans can be swapped.
        final Spannable text = new SpannableString(textView.getText());
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final int start = text.getSpanStart(span);
            final int end = text.getSpanEnd(span);
            // Each span is removed and replaced, over the same range, by a subclass with the same
            // URL, so tapping still opens the link.
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(final TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(false);
                }
            }, start, end, 0);
        }
        // The copy is shown only once it is set back on the view.
        textView.setText(text);
    }
}
