/*
 * Receives ANR reports, errors and state changes, and decides reportability and recovery.
 */
package com.facebook.acra;

public interface AnrReporter extends AnrStateListener {
  void reportAnr(ai report);
  void reportError(String message, Throwable suberror);
  boolean isReportable();
  boolean isRecovered();
}
