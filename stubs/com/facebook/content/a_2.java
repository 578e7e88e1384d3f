/*
 * Stand-in for the maker's package-manager wrapper (obfuscated name com.facebook.content.a_2):
 * a(package) is its version name, a(package, flags) its PackageInfo; a package not installed
 * gives null instead of an exception.
 */
package com.facebook.content;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class a_2 {
  private final PackageManager packageManager;

  public a_2(PackageManager packageManager, Object unused) {
    this.packageManager = packageManager;
  }

  public String a(String packageName) {
    PackageInfo info = a(packageName, 0);
    return info == null ? null : info.versionName;
  }

  public PackageInfo a(String packageName, int flags) {
    try {
      return packageManager.getPackageInfo(packageName, flags);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
