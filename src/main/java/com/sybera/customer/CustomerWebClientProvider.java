/*
 * Injector wrapper that builds a CustomerWebViewClient for an activity, passing this injector for
 * lookups along with the app dependencies resolved from it.
 */
package com.sybera.customer;

import android.app.Activity;

import com.sybera.common.AppModule;
import com.facebook.inject.DelegatingInjector;
import com.facebook.inject.InjectorLike;

public class CustomerWebClientProvider extends DelegatingInjector {
    public CustomerWebClientProvider(InjectorLike injector) {
        super(injector);
    }

    public CustomerWebViewClient createCustomerClient(Activity activity) {
        return new CustomerWebViewClient(this, AppModule.getAppDependencies(this), activity);
    }
}
