/*
 * Callbacks for the app moving to the foreground or the background.
 */
package com.sybera.common;

public interface ForegroundListener {
    void onForeground();
    void onBackground();
}
