/*
 * A CompositeKey whose namespace is the app_platform_id string and whose suffix is the
 * graph_api_access_token string, both read from resources on each call through the owning config's
 * context.
 */
package com.sybera.customer;

import com.sybera.common.CompositeKey;
import com.facebook.R;

class CustomerAppCredentials extends CompositeKey {

    final CustomerAppConfig config;

    CustomerAppCredentials(CustomerAppConfig config) {
        this.config = config;
    }

    @Override
    public String getNamespace() {
        return config.appContext.getString(R.string.app_platform_id);
    }

    @Override
    protected String getSuffix() {
        return config.appContext.getString(R.string.graph_api_access_token);
    }
}
