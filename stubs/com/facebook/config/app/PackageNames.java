/* Stand-in for the maker's app config: the package name of the injector's application. */
package com.facebook.config.app;

import com.facebook.common.appinfo.PackageNameSource;
import com.facebook.injection.Injector;

public final class PackageNames {
  private PackageNames() {}

  public static PackageNameSource getSource(Injector injector) {
    return () -> injector.getContext().getPackageName();
  }
}
