/* Stand-in for the maker's analytics2 app identity (obfuscated cl): a(context, namespace) names the app each batch comes from. */
package com.facebook.analytics2.logger;

import android.content.Context;

public class cl {
  final String appId;
  final String packageName;

  private cl(String appId, String packageName) {
    this.appId = appId;
    this.packageName = packageName;
  }

  public static cl a(Context context, String namespace) {
    return new cl(namespace, context.getPackageName());
  }
}
