/*
 * Holds only the static format method; the private constructor blocks instances.
 */
package shared;

/**
 * A byte count as text in binary units with one decimal, e.g. 1536 as "1.5 KB"; below 1 KB as
 * whole bytes.
 */
public final class ByteSizeFormatter {
  private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

  private ByteSizeFormatter() {
  }

  public static String format(long bytes) {
    if (bytes < 1024) {
      return bytes + " B";
    }
    double size = bytes;
    int unit = 0;
    // For example, 3221225472 divides three times to 3.0 GB; EB is the last unit, which no long
    // value exceeds.
    while (size >= 1024 && unit < UNITS.length - 1) {
      size /= 1024;
      unit++;
    }
    return String.format("%.1f %s", size, UNITS[unit]);
  }
}
