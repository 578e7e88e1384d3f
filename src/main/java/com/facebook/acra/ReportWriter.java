/*
 * Callers of writeReport must handle IOException, while reportRecovery throws no checked exception
 * and takes a single millisecond value.
 */
package com.facebook.acra;

import java.io.IOException;

/**
 * Where the ANR detectors write an ANR report and record the recovery from it.
 */
public interface ReportWriter {
  /**
   * elapsedMs is how long the UI thread has been stalled; traceOutput may be null; startUptime is
   * the uptime at which the detector started.
   */
  void writeReport(long elapsedMs, boolean noReporter, String traceOutput, int kind, long startUptime)
      throws IOException;

  void reportRecovery(long ms);
}
