/*
 * Runs the system ping binary against the host given as the first setup argument and turns its
 * summary output into analytics data. execute starts the process, and parsePingOutput scans each
 * output line for the packet summary and the rtt statistics. The parsed numbers are stored under
 * fixed keys and attached as metadata. The subclass's getResult then picks the single value
 * recorded on the event. shouldRun only checks that the binary exists.
 */
package com.sybera.network_monitoring.ping;

import com.sybera.common.logging.AnalyticsEventHelper;
import com.sybera.network_monitoring.NetworkTest;
import com.facebook.analytics2.logger.bc;
import com.facebook.b.a.a_2;
import com.facebook.common.stringformat.StringFormatUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PingTestBase implements NetworkTest {

  private String[] arguments;

  private final Class TAG = getClass();

  /**
   * Must match the whole line, e.g. "10 packets transmitted, 10 received, 0% packet loss, time
   * 9012ms"; the transmitted count in group 1 is not stored.
   */
  private static final Pattern PACKET_SUMMARY_PATTERN =
    Pattern.compile("(\\d+) packets transmitted, (\\d+) received," +
                    " (\\d+)% packet loss, time (\\d+)ms");
  private static final Pattern RTT_PATTERN =
    Pattern.compile(
        "rtt min/avg/max/mdev = "+
        "([0-9.]+)/([0-9.]+)/([0-9.]+)/([0-9.]+) ms");

  /**
   * Returns 0 when the map is null or the key is absent, so callers can always call doubleValue on
   * the result.
   */
  private Number getStat(HashMap<String, Object> result, String name) {
    if (result == null) {
      return 0;
    }
    Number n = (Number)result.get(name);
    if (n == null) {
      n = 0;
    }
    return n;
  }

  protected abstract Number getResult(HashMap<String, Object> result);
  protected abstract String getPingOptions();

  private HashMap<String, Object> parsePingOutput(
      Process ping, bc analyticsEvent) {
    final BufferedReader reader =
      new BufferedReader(new InputStreamReader(ping.getInputStream()));
    HashMap<String, Object> pingResult = new HashMap<String, Object>();

    try {
      while (true) {
        String line = reader.readLine();

        if (line == null) {
          break;
        }

        Matcher summaryMatcher = PACKET_SUMMARY_PATTERN.matcher(line);
        if (summaryMatcher.matches()) {
          try {
            pingResult.put("received",
                           Integer.parseInt(summaryMatcher.group(2)));
            pingResult.put("packet_loss",
                           Integer.parseInt(summaryMatcher.group(3)));
            pingResult.put("time", Integer.parseInt(summaryMatcher.group(4)));
          } catch (NumberFormatException exception) {
            AnalyticsEventHelper.addException(analyticsEvent, exception);
            return pingResult;
          }
        }

        final Matcher rttMatcher = RTT_PATTERN.matcher(line);
        if (rttMatcher.matches()) {
          try {
            pingResult.put("rtt_min",
                Float.parseFloat(rttMatcher.group(1)));
            pingResult.put("rtt_avg",
                Float.parseFloat(rttMatcher.group(2)));
            pingResult.put("rtt_max",
                Float.parseFloat(rttMatcher.group(3)));
            pingResult.put("rtt_mdev",
                Float.parseFloat(rttMatcher.group(4)));
          } catch (NumberFormatException exception) {
            AnalyticsEventHelper.addException(analyticsEvent, exception);
            return pingResult;
          }
        }
      }
    } catch (IOException e) {
      AnalyticsEventHelper.addException(analyticsEvent, e);
      return pingResult;
    } finally {
      // A copy of the map is attached, then the reader, stdout and stderr are closed, and any
      // close failure is only logged.
      AnalyticsEventHelper.addMetaData(analyticsEvent,
          new HashMap<String, Object>(pingResult));
      try {
        reader.close();
      } catch(IOException e) {
        a_2.c(TAG, "reader", e);
      }
      try {
        ping.getInputStream().close();
      } catch(IOException e) {
        a_2.c(TAG, "input stream close", e);
      }
      try {
        ping.getErrorStream().close();
      } catch(IOException e) {
        a_2.c(TAG, "output stream close", e);
      }
    }
    // Reached only when the output ended normally, not after a parse or read failure.
    AnalyticsEventHelper.markSuccess(analyticsEvent);
    return pingResult;
  }

  private String getHost() {
    return arguments[0];
  }

  private Process startPing(bc analyticsEvent) {
    String host = getHost();

    try {
      // Rejects a null host or one starting with a dash, so ping cannot read it as an option.
      if (host == null || host.startsWith("-")) {
        throw new IOException("Invalid host: " + host);
      }
      List<String> command = new ArrayList<String>();
      command.add(findPingBinary());
      String options = getPingOptions().trim();
      if (!options.isEmpty()) {
        // Options are split on whitespace, so ICMPPing's options build the arguments
        // /system/bin/ping, -n, -q, -c, 10, host; passing an array to exec runs the binary without
        // a shell.
        command.addAll(Arrays.asList(options.split("\\s+")));
      }
      command.add(host);
      return Runtime.getRuntime().exec(
          command.toArray(new String[command.size()]));
    } catch (IOException e) {
      AnalyticsEventHelper.addException(analyticsEvent, e);
      return null;
    }
  }

  /**
   * Returns the first candidate path that exists, or null if none does.
   */
  private String findPingBinary() {
    List<String> candidatePings =
        Arrays.asList("/system/bin/ping");
    for (String candidate : candidatePings) {
      if (new File(candidate).exists()) {
        return candidate;
      }
    }
    return null;
  }

  @Override
  public void setup(bc analyticsEvent, String[] arguments) {
    this.arguments = arguments;
  }

  @Override
  public void setUserAgent(String userAgent) { }

  @Override
  public boolean shouldRun(bc analyticsEvent) {
    return findPingBinary() != null;
  }

  public Number getRttAvg(HashMap<String, Object> result) {
    return getStat(result,"rtt_avg");
  }

  @Override
  public boolean execute(bc analyticsEvent) {
    AnalyticsEventHelper.addSubMetric(analyticsEvent, getHost());

    Process process = startPing(analyticsEvent);

    // execute returns true whether or not the process started; the process is destroyed only after
    // parsePingOutput returns.
    if (process != null) {
      HashMap<String, Object> pingResult = parsePingOutput(process, analyticsEvent);
      AnalyticsEventHelper.addValue(analyticsEvent,
          getResult(pingResult).doubleValue());
      process.destroy();
    }
    return true;
  }
}
