/*
 * Asks the package manager which package installed this app. hasInstaller reduces that possibly
 * null name to a yes or no through StringUtil.isNotEmpty.
 */
package com.sybera.common;

import android.content.Context;

import com.facebook.b.a.a_2;

public abstract class InstallerUtil {

  private static final Class tag = InstallerUtil.class;

  // may return null
  public static String getInstallerPackage(Context c) {
    String pkg = c.getPackageManager().getInstallerPackageName(c.getPackageName());
    a_2.c(tag, "installerPackageName = %s", pkg);
    return pkg;
  }

  public static boolean hasInstaller(Context c) {
    return com.facebook.common.ab.StringUtil.isNotEmpty(getInstallerPackage(c));
  }
}
