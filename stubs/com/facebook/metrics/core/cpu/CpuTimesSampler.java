/*
 * Stand-in for the maker's metrics framework time-in-state sampler: reads
 * /sys/devices/system/cpu/cpuN/cpufreq/stats/time_in_state ("kHz ticks" lines, ticks of 10 ms)
 * for each core that has it. Fails when no core can be read.
 */
package com.facebook.metrics.core.cpu;

import com.facebook.metrics.core.api.Sampler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

public class CpuTimesSampler extends Sampler<CpuTimes> {
  private final File cpuDir;

  public CpuTimesSampler() {
    this(new File("/sys/devices/system/cpu"));
  }

  CpuTimesSampler(File cpuDir) {
    this.cpuDir = cpuDir;
  }

  @Override
  public boolean captureSnapshot(CpuTimes snapshot) {
    snapshot.secondsByCore.clear();
    for (int core = 0; ; core++) {
      File coreDir = new File(cpuDir, "cpu" + core);
      if (!coreDir.isDirectory()) {
        break;
      }
      try {
        Map<Long, Long> states = new TreeMap<>();
        for (String line : Files.readAllLines(new File(coreDir, "cpufreq/stats/time_in_state").toPath())) {
          String[] parts = line.trim().split("\\s+");
          if (parts.length == 2) {
            states.put(Long.parseLong(parts[0]), Long.parseLong(parts[1]) / 100);
          }
        }
        snapshot.secondsByCore.put(core, states);
      } catch (IOException | NumberFormatException e) {
        // This core has no readable time_in_state.
      }
    }
    return !snapshot.secondsByCore.isEmpty();
  }

  @Override
  public CpuTimes newSnapshot() {
    return new CpuTimes();
  }
}
