/* Stand-in for the maker's container layout: a vertical LinearLayout. */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ContainerLayout extends LinearLayout {
  public ContainerLayout(Context context) {
    this(context, null);
  }

  public ContainerLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ContainerLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOrientation(VERTICAL);
  }
}
