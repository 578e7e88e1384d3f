/* Stand-in for the maker's metrics handler for process CPU time (obfuscated n.b.c.a_2). */
package com.facebook.metrics.logging.cpu;

import com.facebook.metrics.core.cpu.CpuUsage;
import com.facebook.metrics.logging.api.MetricsHandler;
import com.facebook.metrics.logging.api.SessionLogger;

public class CpuUsageLogger implements MetricsHandler<CpuUsage> {
  @Override
  public void handle(CpuUsage data, SessionLogger session) {
    session.putDouble("cpu_user_time_s", data.userTimeS);
    session.putDouble("cpu_system_time_s", data.systemTimeS);
  }
}
