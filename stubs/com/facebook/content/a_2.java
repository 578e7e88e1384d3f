/*
 * Stand-in for the maker's safe PackageManager wrapper (obfuscated com.facebook.content.a_2):
 * lookups of a missing package give null instead of throwing.
 */
package com.facebook.content;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class a_2 {
  private final PackageManager packageManager;

  public a_2(PackageManager packageManager, Object unused) {
    this.packageManager = packageManager;
  }

  /** getPackageInfo, or null when the package is not installed. */
  public PackageInfo a(String packageName, int flags) {
    try {
      return packageManager.getPackageInfo(packageName, flags);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  /** The package's versionName, or null when the package is not installed. */
  public String a(String packageName) {
    PackageInfo info = a(packageName, 0);
    return info == null ? null : info.versionName;
  }
}
