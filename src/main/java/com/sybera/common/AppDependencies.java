package com.sybera.common;

/**
 * Paths, prefs keys and credentials that differ per app. The Graph API host can be pointed
 * elsewhere through the graph_api_host system property.
 */
public abstract class AppDependencies {

    public static String getGraphApiConfig() {
        return System.getProperty("graph_api_host", "graph.sybera.com");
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
