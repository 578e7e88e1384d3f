/* Stand-in for the maker's package-manager wrapper (obfuscated name com.facebook.content.a_2): a(package) is its version name. */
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
