/*
 * Builds a user agent string from the app's package name and its installed version name.
 */
package com.sybera.network_monitoring;

import android.content.Context;
import android.content.pm.PackageInfo;

public class UserAgentProvider {

    /**
     * Builds a user agent of the form "packageName/versionName".
     */
    public static String getUserAgent(Context context) {
        com.facebook.content.a_2 pm = new com.facebook.content.a_2(context.getPackageManager(), null);
        PackageInfo pi = pm.a(context.getPackageName(), 0);

        // If the package info lookup returns null, the version part is empty, leaving the package
        // name followed by a bare slash.
        return context.getPackageName() + "/" +
                ((pi != null) ? pi.versionName : "");
    }
}
