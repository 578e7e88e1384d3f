/*
 * Main-screen base activity that builds a second service container and picks its layout by whether
 * it is a LocalizedMainActivity. It logs notification clicks from the launching intent to
 * analytics and gives the content fragment the first chance to handle back presses.
 */
package com.sybera.common.base;

import support.ServiceContainer;
import support.ServiceLocator;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.sybera.common.PrefsStore;
import com.sybera.customer.R;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;
import com.sybera.customer.localized.LocalizedMainActivity;
import com.google.common.base.Strings;

import java.util.HashMap;

/**
 * Every subclass must be LocalizedMainActivity (the older screens' MainActivity is none), because
 * back handling casts to it.
 */
public abstract class XWFMainActivity extends XWFActivity {

    /**
     * Built in onCreate after the base class's container; it supplies the analytics logger.
     */
    public ServiceContainer mainServiceContainer;

    @Override
    public void onBackPressed() {
        // The fragment returns true when it consumed the press; only false falls through to the
        // default behaviour.
        boolean stopPropagation = LocalizedMainActivity.getContentFragment((LocalizedMainActivity) this)
                .handleBackPressed();
        if (!stopPropagation) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceLocator locator = ServiceLocator.get(this);
        mainServiceContainer = new ServiceContainer(locator, 1);
        /**
         * Let the window draw the system bar backgrounds.
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
        // LocalizedMainActivity instances get the WebView fragment container; every other subclass
        // gets the tabbed layout.
        setContentView((this instanceof LocalizedMainActivity) ? R.layout.customer_webview_fragment_container
                : R.layout.tabbed_view);
        /**
         * # Log clicks.
         */
        Intent intent = getIntent();
        // A click is logged only when the action exactly matches NOTIF_CLICKED and notif_tag is
        // non-empty; the tag is the sole event parameter.
        String notifTag = intent.getStringExtra("notif_tag");
        // Notif was clicked.
        if (!Strings.isNullOrEmpty(intent.getAction())
                && !Strings.isNullOrEmpty(notifTag)
                && intent.getAction().equals("com.sybera.customer.receiver.NOTIF_CLICKED")) {
            HashMap<String, String> eventParams = new HashMap<String, String>();
            eventParams.put("notif_tag", notifTag);
            AnalyticsLogger logger = (AnalyticsLogger) ServiceLocator.getService(mainServiceContainer,
                    0, 45);
            logger.logEvent(this, AnalyticsEvent.NOTIF_CLICKED, eventParams);
        }

        // When the flag reads false, false is written back so the key holds an explicit value; a
        // stored true is left untouched.
        if (!PrefsStore.getBoolean(this, "prod_build_logging_enabled")) {
            PrefsStore.putBoolean(this, "prod_build_logging_enabled", false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see the newest intent; click logging runs only in onCreate,
        // so clicks delivered here are not logged.
        setIntent(intent);
    }
}
