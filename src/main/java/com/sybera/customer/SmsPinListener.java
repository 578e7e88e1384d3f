/*
 * Receives SMS text for SmsPinInterceptor. Each message overwrites owner.smsPin with whatever
 * SmsReceiver.extractPinCode returns, null included. A found code is injected into the WebView
 * captured when the receiver was registered.
 */
package com.sybera.customer;

import android.webkit.WebView;

import com.sybera.common.sms.SmsCodeListener;
import com.sybera.common.sms.SmsReceiver;
import com.facebook.b.a.a_2;

class SmsPinListener implements SmsCodeListener {

    final SmsPinInterceptor owner;
    final WebView webView;

    SmsPinListener(SmsPinInterceptor owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void onCodeReceived(final String code) {
        owner.smsPin = SmsReceiver.extractPinCode(code);
        if (owner.smsPin != null) {
            a_2.c(SmsPinInterceptor.logTag, "Got potential SMS PIN.");
            owner.injectSmsPin(webView);
        }
    }
}
