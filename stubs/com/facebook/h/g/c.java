/* Stand-in for the maker's legal-terms text builder: the source's HTML text with its links as spans. */
package com.facebook.h.g;

import android.text.Html;

public class c {
  public static CharSequence a(b_2 source) {
    return Html.fromHtml(source.a(), Html.FROM_HTML_MODE_LEGACY);
  }
}
