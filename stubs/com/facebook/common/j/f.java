/* Stand-in for the crash-report library's config (obfuscated name com.facebook.common.j.f): where and for which app reports go. */
package com.facebook.common.j;

import android.content.Context;

public class f {
  public final Context context;
  public final String reportUri;
  public final boolean internalBuild;

  public f(Context context, String reportUri, boolean internalBuild) {
    this.context = context;
    this.reportUri = reportUri;
    this.internalBuild = internalBuild;
  }
}
