/* Stand-in for the maker's metrics framework process CPU time (obfuscated n.a.c.a_2): user and system seconds. */
package com.facebook.metrics.core.cpu;

import com.facebook.metrics.core.api.Snapshot;

public class CpuUsage extends Snapshot<CpuUsage> {
  public double userTimeS;
  public double systemTimeS;

  @Override
  public CpuUsage copyFrom(CpuUsage other) {
    userTimeS = other.userTimeS;
    systemTimeS = other.systemTimeS;
    return this;
  }

  @Override
  public CpuUsage difference(CpuUsage previous, CpuUsage out) {
    if (out == null) {
      out = new CpuUsage();
    }
    if (previous == null) {
      return out.copyFrom(this);
    }
    out.userTimeS = userTimeS - previous.userTimeS;
    out.systemTimeS = systemTimeS - previous.systemTimeS;
    return out;
  }

  @Override
  public String toString() {
    return "CpuUsage{userTimeS=" + userTimeS + ", systemTimeS=" + systemTimeS + '}';
  }
}
