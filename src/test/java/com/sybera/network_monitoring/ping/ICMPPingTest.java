/*
 * Tests PingTestBase's parsePingOutput, called through reflection on canned ping output fed
 * through a fake Process. The parser turns the summary lines into a map with received,
 * packet_loss, time and rtt fields, and records success and meta_data on the event.
 * ICMPPing.getResult then takes the average round-trip time from that map.
 */
package com.sybera.network_monitoring.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.analytics2.logger.Events;
import com.facebook.analytics2.logger.bc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ICMPPingTest {
  /** A finished ping process that printed the given output. */
  private static Process pingOutput(String output) {
    // Only the input stream carries data; waitFor and exitValue report a clean exit at once, and
    // stderr is empty.
    return new Process() {
      // Created once, so repeated getInputStream calls continue the same stream rather than
      // restart it.
      final InputStream out = new ByteArrayInputStream(output.getBytes(StandardCharsets.UTF_8));
      @Override public OutputStream getOutputStream() { return new ByteArrayOutputStream(); }
      @Override public InputStream getInputStream() { return out; }
      @Override public InputStream getErrorStream() { return new ByteArrayInputStream(new byte[0]); }
      @Override public int waitFor() { return 0; }
      @Override public int exitValue() { return 0; }
      @Override public void destroy() {}
    };
  }

  @Test
  public void parsesTheSummaryOfPingOutput() throws Exception {
    ICMPPing ping = new ICMPPing();
    bc event = Events.unsampled();
    // Looked up on PingTestBase, the class that declares it; setAccessible allows the call
    // whatever its access level.
    Method parse = PingTestBase.class.getDeclaredMethod("parsePingOutput", Process.class, bc.class);
    parse.setAccessible(true);

    HashMap<String, Object> result = (HashMap<String, Object>) parse.invoke(ping, pingOutput(
        "PING 10.0.0.1 (10.0.0.1) 56(84) bytes of data.\n\n--- 10.0.0.1 ping statistics ---\n"
        + "10 packets transmitted, 9 received, 10% packet loss, time 9013ms\n"
        + "rtt min/avg/max/mdev = 1.250/20.500/48.750/9.125 ms\n"), event);

    assertEquals(20.5f, ping.getResult(result).floatValue(), 0);
    // From "10 packets transmitted, 9 received, 10% packet loss, time 9013ms" come received 9,
    // packet_loss 10 and time 9013, stored as Integers for these comparisons to pass.
    assertEquals(9, result.get("received"));
    assertEquals(10, result.get("packet_loss"));
    assertEquals(9013, result.get("time"));
    // The rtt values are stored as Float, so 48.75f matches.
    assertEquals(48.75f, result.get("rtt_max"));
    assertEquals(true, Events.param(event, "success"));
    // mdev appears only in meta_data, as rtt_mdev.
    assertTrue(((String) Events.param(event, "meta_data")).contains("\"rtt_mdev\":9.125"));
  }

  @Test
  public void unreachableHostGivesNoRtt() throws Exception {
    ICMPPing ping = new ICMPPing();
    Method parse = PingTestBase.class.getDeclaredMethod("parsePingOutput", Process.class, bc.class);
    parse.setAccessible(true);

    HashMap<String, Object> result = (HashMap<String, Object>) parse.invoke(ping, pingOutput(
        "--- 10.0.0.9 ping statistics ---\n10 packets transmitted, 0 received, 100% packet loss, time 9210ms\n"),
        Events.unsampled());

    // With no rtt line the result is 0, while packet_loss is still read as 100.
    assertEquals(0, ping.getResult(result).intValue());
    assertEquals(100, result.get("packet_loss"));
  }
}
