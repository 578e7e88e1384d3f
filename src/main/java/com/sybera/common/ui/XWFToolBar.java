/*
 * Platform Toolbar with the two-argument constructor, so it can be inflated from layout XML.
 */
package com.sybera.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

/**
 * The header bar of the XWF screens.
 */
public class XWFToolBar extends Toolbar {
    public XWFToolBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
