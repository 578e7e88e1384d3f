/*
 * Tests Bandwidth, the download test, against a MockWebServer. setup takes the URL from params,
 * shouldRun decides whether the test can run, and execute downloads the file. Results land as
 * parameters on the event from Events.unsampled(): meta_data, sub_metric, value and success, read
 * back through Events.param. The cases are a good download, an HTTP 500 and an unparsable URL.
 */
package com.sybera.network_monitoring.bandwidth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.analytics2.logger.Events;
import com.facebook.analytics2.logger.bc;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BandwidthTest {
  @Test
  public void measuresADownload() throws Exception {
    MockWebServer server = new MockWebServer();
    // 200,000 zero bytes, so the downloaded size shows up as test_size in meta_data.
    server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[200_000])));
    Bandwidth test = new Bandwidth();
    bc event = Events.unsampled();

    test.setup(event, new String[] {server.url("/speed").toString()});
    // Set after setup; the request below carries it as its User-Agent.
    test.setUserAgent("com.sybera.customer/1.0");
    assertTrue(test.shouldRun(event));
    assertTrue(test.execute(event));

    RecordedRequest request = server.takeRequest();
    assertEquals("com.sybera.customer/1.0", request.getHeader("User-Agent"));
    assertEquals("no-cache", request.getHeader("Pragma"));
    JSONObject meta = new JSONObject((String) Events.param(event, "meta_data"));
    assertEquals(200_000, meta.getLong("test_size"));
    assertEquals(200, meta.getInt("return_code"));
    // sub_metric holds the URL's host name.
    assertEquals(server.getHostName(), Events.param(event, "sub_metric"));
    // value only has to be positive, since the measured rate depends on timing.
    assertTrue((Double) Events.param(event, "value") > 0);
    assertEquals(true, Events.param(event, "success"));
    server.shutdown();
  }

  @Test
  public void serverErrorFailsTheTest() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setResponseCode(500));
    Bandwidth test = new Bandwidth();
    bc event = Events.unsampled();

    test.setup(event, new String[] {server.url("/speed").toString()});

    // A 500 response makes execute return false and leaves meta_data as an empty JSON object.
    assertFalse(test.execute(event));
    assertEquals(false, Events.param(event, "success"));
    assertEquals("{}", Events.param(event, "meta_data"));
    server.shutdown();
  }

  @Test
  public void malformedUrlIsNotRun() {
    Bandwidth test = new Bandwidth();
    bc event = Events.unsampled();

    test.setup(event, new String[] {"not a url"});

    // With an unparsable URL, shouldRun refuses, success is already false, and execute is never
    // reached.
    assertFalse(test.shouldRun(event));
    assertEquals(false, Events.param(event, "success"));
  }
}
