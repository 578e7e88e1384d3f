/* Stand-in for the crash-report library's entry point (obfuscated name com.facebook.acra.b_2): initializes the reporter. */
package com.facebook.acra;

import com.facebook.common.j.f;

public final class b_2 {
  private b_2() {}

  public static ai a(f config) {
    ai reporter = ai.i();
    reporter.init(config);
    return reporter;
  }
}
