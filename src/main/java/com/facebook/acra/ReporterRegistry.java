/*
 * Both methods give the same answer at any moment, and that answer turns true only once ai.i()
 * holds a non-null config.
 */
package com.facebook.acra;

/**
 * Whether ANRs are reported when no AnrReporter is set: only once the error reporter has been
 * started (ACRA init, behind the "enable_acra" pref).
 */
final class ReporterRegistry {
  private ReporterRegistry() {}

  static boolean isAnyReporterEnabled() {
    return ai.i().config != null;
  }

  static boolean isEnabled() {
    return isAnyReporterEnabled();
  }
}
