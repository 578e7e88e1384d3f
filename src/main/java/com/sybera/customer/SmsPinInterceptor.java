/*
 * Fills in and submits a WebView's login form with a PIN taken from an incoming SMS, driven by the
 * page callbacks. When the login page finishes loading, an SMS receiver bound to that WebView is
 * registered. Starting any other page unregisters it. SmsPinListener stores each extracted PIN in
 * smsPin and calls injectSmsPin, which acts only when onLoginPage is true and a PIN is stored.
 * clearPin drops the stored PIN.
 */
package com.sybera.customer;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import com.sybera.common.sms.SmsReceiver;
import com.facebook.b.a.a_2;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.g.f;

import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class SmsPinInterceptor {


    private Context appContext;
    private SmsReceiver smsReceiver;

    /**
     * True from the login page's onPageStarted (or its onPageFinished, when a redirect led there)
     * until another page starts, so a PIN arriving while the login page is shown is injected at
     * once; one kept in smsPin is also tried at the next login page start.
     */
    private boolean onLoginPage = false;
    /**
     * Package-private so SmsPinListener can write it. The PIN stays set after injection until
     * clearPin runs or a later SMS without a PIN overwrites it with null.
     */
    String smsPin = null;

    static final Class logTag = SmsPinInterceptor.class;
    private static volatile SmsPinInterceptor instance = null;

    public SmsPinInterceptor(Context context) {
        this.appContext = context;
    }

    public static final SmsPinInterceptor getInstance(bl injector) {
        if (instance == null) {
            synchronized (SmsPinInterceptor.class) {
                bx scope = bx.a(instance, injector);
                if (scope != null) {
                    try {
                        bl scopedInjector = injector.d();
                        instance = new SmsPinInterceptor(com.facebook.f.am.g(scopedInjector));
                    } finally {
                        scope.a();
                    }
                }
            }
        }
        return instance;
    }

    void injectSmsPin(WebView view) {
        // Example: an SMS PIN of 1234 gives inputElem.value = "1234". The script then submits
        // document.forms[0], the page's first form, and does nothing if no input named pin exists.
        if (onLoginPage && smsPin != null) {
            // The PIN comes from an SMS, so it is inserted as a quoted JS string literal
            String expr = StringFormatUtil.formatStrLocaleSafe(
                    "inputElem = document.querySelector(\"input[name='%s']\");" +
                    "if (inputElem) {" +
                        "inputElem.value = %s;" +
                        "document.forms[0].submit();" +
                    "}", "pin", JSONObject.quote(smsPin));

            // evaluateJavascript exists from KitKat (API 19) onward; older versions run the same
            // script through a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript(expr, null);
            }
            else {
                view.loadUrl("javascript:" + expr);
            }

            a_2.b(logTag, "Injecting sms js in webview");
        }
    }

    public static final SmsPinInterceptor getFromProvider(bl injector) {
        return (SmsPinInterceptor)f.a(CustomerInjectionKeys.smsPinInterceptorKey, injector);
    }

    private synchronized void registerSmsReceiver(WebView webView) {
        // Only one receiver exists at a time, so later login page loads keep the first receiver,
        // still bound to the WebView it was created with.
        if (smsReceiver == null) {
            smsReceiver = new SmsReceiver(new SmsPinListener(this, webView));
            appContext.registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
            a_2.c(logTag, "Registered SMS receiver.");
        }
    }

    private synchronized void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            appContext.unregisterReceiver(smsReceiver);
            smsReceiver = null;
            a_2.c(logTag, "Unregistered SMS receiver.");
        }
    }

    public void clearPin() {
        smsPin = null;
    }

    public void onPageStarted(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        // getPath ignores host and query, so /customer/login/?next=x matches, but /customer/login
        // without the trailing slash does not.
        if ("/customer/login/".equals(uri.getPath())) {
            onLoginPage = true;
            injectSmsPin(webView);
        } else {
            // Leaving the login page stops SMS listening, but the stored PIN is kept.
            onLoginPage = false;
            unregisterSmsReceiver();
        }
    }

    public void onPageFinished(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        if ("/customer/login/".equals(uri.getPath())) {
            // Registration waits for onPageFinished, so the receiver exists only after the login
            // page has loaded.
            onLoginPage = true;
            registerSmsReceiver(webView);
        }
    }
}
