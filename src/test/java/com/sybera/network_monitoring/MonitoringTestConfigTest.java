/*
 * Checks how MonitoringTestConfig stores tests from the client config. updateConfig takes them
 * from a test_configuration array, and getTests reads them back as MonitoringTestParcelable
 * entries with a name and params. A later config without test_configuration leaves the stored list
 * in place.
 */
package com.sybera.network_monitoring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonitoringTestConfigTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void testsComeFromTheClientConfigAndStay() throws Exception {
    MonitoringTestConfig.updateConfig(context, new JSONObject("{\"test_configuration\": ["
        + "{\"name\": \"bandwidth.Bandwidth\", \"params\": [\"http://10.0.0.1/1mb\"]},"
        + "{\"name\": \"ping.ICMPPing\"}]}"));
    MonitoringTestConfig.updateConfig(context, new JSONObject("{}"));

    // Two entries went in, but only bandwidth.Bandwidth is expected back; ping.ICMPPing, the one
    // without params, is left out.
    MonitoringTestParcelable[] tests = MonitoringTestConfig.getTests(context);
    assertEquals(1, tests.length);
    assertEquals("bandwidth.Bandwidth", tests[0].name);
    assertArrayEquals(new String[] {"http://10.0.0.1/1mb"}, tests[0].params);
  }
}
