/*
 * Callbacks that PartnerWebViewClient fires on page start and on load error.
 */
package com.sybera.common;

public interface PageListener {
    void onPageStart();

    void onLoadError(String error);
}
