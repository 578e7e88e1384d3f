/*
 * Supplies shared code, through AppDependencies, with the customer app's fixed server paths,
 * cookie name and prefs keys, and reads the access token from a string resource on each call.
 * getInstance creates the single instance lazily from the injector's context. getFromProvider
 * instead looks it up through customerAppConfigKey.
 */
package com.sybera.customer;

import android.content.Context;

import com.sybera.common.AppDependencies;
import com.sybera.common.CompositeKey;
import com.sybera.common.UpdateInfo;
import com.facebook.R;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.g.f;

import javax.inject.Singleton;

/**
 * Fixed paths and prefs keys for the customer app. getCredentials and getUpdateInfo return
 * a new wrapper on each call, and the wrapper reads through appContext.
 */
@Singleton
public class CustomerAppConfig extends AppDependencies {

    private static volatile CustomerAppConfig instance = null;
    final Context appContext;

    public CustomerAppConfig(Context appContext) {
        this.appContext = appContext;
    }

    public static final CustomerAppConfig getInstance(bl injector) {
        // This is the same guarded double-checked pattern as the other singletons: the object is
        // built only when bx.a returns non-null, and scope.a() always runs in finally.
        if (instance == null) {
            synchronized (CustomerAppConfig.class) {
                bx scope = bx.a(instance, injector);
                if (scope != null) {
                    try {
                        bl scopedInjector = injector.d();
                        instance = new CustomerAppConfig(com.facebook.f.am.g(scopedInjector));
                    } finally {
                        scope.a();
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public String getMobileNumberKey() {
        return "customer_mobile_number";
    }

    @Override
    public String getRootPath() {
        return "/";
    }

    @Override
    public String getAppPath() {
        return "/app/";
    }

    @Override
    public String getConfigPath() {
        return "/customer/app/config/";
    }

    @Override
    public String getCookieName() {
        return "xwf_c_s";
    }

    @Override
    public String getAccessToken() {
        // Reads xwf_graph_api_access_token, which is a different resource from the
        // graph_api_access_token that CustomerAppCredentials uses as its suffix.
        return appContext.getString(R.string.xwf_graph_api_access_token);
    }

    @Override
    public CompositeKey getCredentials() {
        return new CustomerAppCredentials(this);
    }

    @Override
    public UpdateInfo getUpdateInfo() {
        return new CustomerAppUpdateInfo(this);
    }

    @Override
    public String getCustomerIdKey() {
        return "customer_id";
    }

    public static final CustomerAppConfig getFromProvider(bl injector) {
        return (CustomerAppConfig)f.a(CustomerInjectionKeys.customerAppConfigKey, injector);
    }
}
