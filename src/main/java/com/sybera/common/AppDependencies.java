package com.sybera.common;

/**
 * Paths, prefs keys and credentials that differ per app.
 */
public abstract class AppDependencies {

    public static String getGraphApiConfig() {
        return "graph.sybera.com";
    }

    public abstract String getMobileNumberKey();

    public abstract String getRootPath();

    public abstract String getAppPath();

    public abstract String getConfigPath();

    public abstract String getSourceName();

    public abstract String getAccessToken();

    public abstract CompositeKey getPlatformConfig();

    public abstract UpdateInfo getDownloadConfig();

    public abstract String getCustomerIdKey();
}
