/*
 * Writes a CpuTimes snapshot's JSON form to a session as a single string field; handle forwards to
 * logCpuTimes.
 */
package com.facebook.metrics.logging.cpu;

import org.json.JSONObject;

import com.facebook.metrics.core.cpu.CpuTimes;
import com.facebook.metrics.logging.api.MetricsHandler;
import com.facebook.metrics.logging.api.SessionLogger;

/**
 * Logs CPU time-in-state metrics.
 */
public class CpuStateLogger implements MetricsHandler<CpuTimes> {

  public void logCpuTimes(CpuTimes data, SessionLogger session) {
    JSONObject timeInState = data.toJson();
    // The key is left out when toJson returns null or an empty object. Otherwise the whole JSON
    // text becomes one string value.
    if (timeInState != null && timeInState.length() != 0) {
      session.putString("cpu_time_in_state_s", timeInState.toString());
    }
  }

  @Override
  public void handle(CpuTimes data, SessionLogger session) {
    logCpuTimes(data, session);
  }
}
