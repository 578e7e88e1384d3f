/* Stand-in for the maker's app info: where the app's package name comes from. */
package com.facebook.common.appinfo;

public interface PackageNameSource {
  String getPackageName();
}
