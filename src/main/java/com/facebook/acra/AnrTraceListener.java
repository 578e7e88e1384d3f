/*
 * Collects traces during stalls and is told when reporting starts, ends or pauses.
 */
package com.facebook.acra;

public interface AnrTraceListener {
  void onPause();
  String collectTrace(boolean full);
  void onReportStart();
  void onReportEnd();
}
