/*
 * Stand-in for the maker's package-info helper (obfuscated com.facebook.content.a_2): a(package)
 * is that installed package's versionName, or null when it is not installed. The second
 * constructor argument (always null at the callers) is not used.
 */
package com.facebook.content;

import android.content.pm.PackageManager;

public class a_2 {
  private final PackageManager packageManager;

  public a_2(PackageManager packageManager, Object unused) {
    this.packageManager = packageManager;
  }

  public String a(String packageName) {
    try {
      return packageManager.getPackageInfo(packageName, 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
