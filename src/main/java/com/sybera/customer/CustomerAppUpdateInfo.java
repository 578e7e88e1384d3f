/*
 * Builds the update locations for the customer APK from the partner host saved in PrefsStore. The
 * host is re-read on every call, and each URI is null while no host is stored.
 */
package com.sybera.customer;

import android.net.Uri;

import com.sybera.common.PartnerUriUtil;
import com.sybera.common.PrefsStore;
import com.sybera.common.UpdateInfo;

class CustomerAppUpdateInfo extends UpdateInfo {

    final CustomerAppConfig config;

    CustomerAppUpdateInfo(CustomerAppConfig config) {
        this.config = config;
    }

    @Override
    public String getApkFileName() {
        return "customer.apk";
    }

    @Override
    public Uri getDownloadUri() {
        // The query becomes app_id=<namespace>&ref=app_update, with the namespace taken from a
        // freshly built credentials object.
        String baseUrl = PrefsStore.getString(config.appContext, PrefsStore.KEY_PARTNER_HOST);
        return baseUrl == null
                ? null
                : PartnerUriUtil.buildUri(baseUrl, "/app_download/", "app_id=" + config.getCredentials().getNamespace() + "&ref=app_update");
    }

    @Override
    public Uri getVersionInfoUri() {
        String baseUrl = PrefsStore.getString(config.appContext, PrefsStore.KEY_PARTNER_HOST);
        return baseUrl == null
                ? null
                : PartnerUriUtil.buildUriNoQuery(baseUrl, "/app/version/");
    }
}
