/*
 * Customer-side settings for the shared login flow: a PIN length of 4, the phone parameter name,
 * and an app access token read from resources. On success it saves the user's token to
 * preferences. Its result intent opens MainActivity, and when a session exists it adds a
 * login-redirect URL on the session's host carrying the user's token.
 */
package com.sybera.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sybera.common.PrefsStore;
import com.sybera.common.SessionLoader;
import com.sybera.common.graphapi.PartnerConfig;
import com.sybera.common.login.LoginFlowActivity;
import com.facebook.R;
import com.facebook.build.InjectionMode;
import com.facebook.debug.log.Logger;
import com.facebook.inject.Injector;
import com.facebook.inject.InjectorProvider;

public class CustomerLoginActivity extends LoginFlowActivity {
    private static final Class TAG = CustomerLoginActivity.class;

    private SessionLoader loginManager;

    @Override
    public Intent getResultIntent(final String accessToken) {
        Intent intent = new Intent(this, MainActivity.class);
        // Without a session, the intent carries no initial URL extra.
        final PartnerConfig session = loginManager.getSessionOrNull();

        if (session != null) {
            // Scheme and authority come from session.f. Only the path and the access_token
            // parameter are fixed here, and Uri.Builder percent-encodes the token.
            final Uri loginRedirectUri = new Uri.Builder()
                    .scheme(session.f.getScheme())
                    .authority(session.f.getAuthority())
                    .path("/customer/app/login-redirect/")
                    .appendQueryParameter("access_token", accessToken)
                    .build();

            intent.putExtra("initial_web_view_url", loginRedirectUri.toString());
        }
        return intent;
    }

    @Override
    public void onLoginCompleted(final String accessToken) {
        Logger.debug(TAG, "Persisting customer access token");
        // This saves the token produced by login, not the app token that getAccessToken returns.
        PrefsStore.commitString(this, "user_access_token", accessToken);
    }

    @Override
    public String getAccessToken() {
        return getString(R.string.xwf_graph_api_access_token);
    }

    @Override
    public int getPinLength() {
        return 4;
    }

    @Override
    public String getPhoneParamName() {
        return "customer_mobile_number";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate, so loginManager is unset while the base onCreate
        // runs and is ready only for later callbacks such as getResultIntent.
        injectDependencies(this, this);
    }

    private static final void injectDependencies(final Context context, final CustomerLoginActivity instance) {
        if (InjectionMode.useStaticInjection) {
            injectDependenciesFromBinder(InjectorProvider.get(context), instance);
        } else {
            InjectorProvider.injectMembers(CustomerLoginActivity.class, instance, context);
        }
    }

    public static final void injectDependenciesFromBinder(final Injector provider, final CustomerLoginActivity instance) {
        instance.loginManager = SessionLoader.getInstanceFromProvider(provider);
    }
}
