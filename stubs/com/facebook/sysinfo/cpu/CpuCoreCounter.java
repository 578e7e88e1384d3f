/*
 * Stand-in for the maker's CPU info library: the number of CPU cores the kernel lists as possible
 * (sysfs ranges such as "0-7" or "0-3,6"); -1 when the kernel does not say. Throws when the list
 * cannot be read or parsed.
 */
package com.facebook.sysinfo.cpu;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class CpuCoreCounter {
  private CpuCoreCounter() {}

  public static int readCoreCount() throws IOException {
    File possible = new File("/sys/devices/system/cpu/possible");
    if (!possible.exists()) {
      return -1;
    }
    int count = 0;
    for (String range : new String(Files.readAllBytes(possible.toPath())).trim().split(",")) {
      int dash = range.indexOf('-');
      count += dash < 0 ? 1
          : Integer.parseInt(range.substring(dash + 1)) - Integer.parseInt(range.substring(0, dash)) + 1;
    }
    return count;
  }
}
