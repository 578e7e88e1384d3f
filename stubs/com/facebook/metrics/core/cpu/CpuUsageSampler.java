/*
 * Stand-in for the maker's metrics framework process CPU time sampler (obfuscated n.a.c.d): utime
 * and stime (fields 14 and 15, ticks of 10 ms) from /proc/self/stat. Fails when it cannot be read.
 */
package com.facebook.metrics.core.cpu;

import com.facebook.metrics.core.api.Sampler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CpuUsageSampler extends Sampler<CpuUsage> {
  @Override
  public boolean captureSnapshot(CpuUsage snapshot) {
    try {
      String stat = new String(Files.readAllBytes(Paths.get("/proc/self/stat")));
      // The command name (field 2) may hold spaces; the fields after it start past its ')'.
      String[] fields = stat.substring(stat.lastIndexOf(')') + 2).trim().split("\\s+");
      snapshot.userTimeS = Long.parseLong(fields[11]) / 100.0;
      snapshot.systemTimeS = Long.parseLong(fields[12]) / 100.0;
      return true;
    } catch (IOException | RuntimeException e) {
      return false;
    }
  }

  @Override
  public CpuUsage newSnapshot() {
    return new CpuUsage();
  }
}
