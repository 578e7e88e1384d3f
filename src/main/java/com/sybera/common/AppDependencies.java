/*
 * Abstract set of per-app values that each app supplies by subclassing: storage paths, preference
 * keys, cookie name, access token, credentials and update info.
 */
package com.sybera.common;

/**
 * Paths, prefs keys and credentials that differ per app.
 */
public abstract class AppDependencies {

    /**
     * Static and fixed, so every app gets the same host without needing an instance.
     */
    public static String getGraphApiHost() {
        return "graph.sybera.com";
    }

    public abstract String getMobileNumberKey();

    public abstract String getRootPath();

    public abstract String getAppPath();

    public abstract String getConfigPath();

    public abstract String getCookieName();

    public abstract String getAccessToken();

    public abstract CompositeKey getCredentials();

    public abstract UpdateInfo getUpdateInfo();

    public abstract String getCustomerIdKey();
}
