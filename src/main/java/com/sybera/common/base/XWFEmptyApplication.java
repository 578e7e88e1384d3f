/*
 * Adds nothing to BaseApplication; the constructor only passes the parent Application through.
 */
package com.sybera.common.base;

import support.BaseApplication;

import android.app.Application;

public class XWFEmptyApplication extends BaseApplication {
    public XWFEmptyApplication(Application parent) {
        super(parent);
    }
}
