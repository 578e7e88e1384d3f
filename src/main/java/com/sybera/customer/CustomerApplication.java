/*
 * Application object for the customer app, wrapping a platform Application passed to the base
 * class. onCreate injects the locale manager and battery metrics logger and starts both. It then
 * sets up error reporting with the app's platform id and name. It sends a push-notification update
 * broadcast when push_notif_on reads false, and finally initializes debug tools and maps.
 */
package com.sybera.customer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sybera.common.AppModule;
import com.sybera.common.BaseApplication;
import com.sybera.common.PrefsStore;
import com.sybera.common.logging.BatteryMetricsLogger;
import com.facebook.R;
import com.facebook.android.maps.setup.MapsSetup;
import com.facebook.build.InjectionMode;
import com.facebook.inject.InjectionContext;
import com.facebook.inject.Injector;
import com.facebook.inject.InjectorProvider;

public class CustomerApplication extends BaseApplication {
    private LocaleManager mCustomerLocaleManager;
    private BatteryMetricsLogger mXWFBatteryMetrics;

    @Override
    protected String getLogPrefix() {
        return "[XWFC] ";
    }

    public CustomerApplication(final Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before the next two lines, which dereference the injected fields.
        injectDependencies(this.getContext(), this);
        mXWFBatteryMetrics.startMonitoring();
        mCustomerLocaleManager.start();

        maybeInitializeErrorReporting(mApplication,
                                      mApplication.getString(R.string.app_platform_id),
                                      mApplication.getString(R.string.xwf_customer_app_name));

        // This check runs on every application start, so the broadcast is sent each time while the
        // preference stays false.
        if (!PrefsStore.getBoolean(mApplication, "push_notif_on")) {
            final Intent intent = new Intent("com.sybera.customer.PUSH_NOTIFICATIONS_UPDATE_ACTION");
            mApplication.sendBroadcast(intent);
        }

        AppModule.initDebugTools(mApplication);
        MapsSetup.initialize(mApplication, null, null);
    }

    private InjectionContext injectionContext;

    private static final void injectDependencies(final Context context, final CustomerApplication instance) {
        if (InjectionMode.useStaticInjection) {
            injectDependenciesFromBinder(InjectorProvider.get(context), instance);
        } else {
            InjectorProvider.injectMembers(CustomerApplication.class, instance, context);
        }
    }

    /**
     * Static-injection path: both fields come straight from the injector.
     */
    public static final void injectDependenciesFromBinder(final Injector provider, final CustomerApplication instance) {
        instance.mCustomerLocaleManager = LocaleManager.getInstanceFromProvider(provider);
        instance.mXWFBatteryMetrics = BatteryMetricsLogger.fromInjector(provider);
    }
}
