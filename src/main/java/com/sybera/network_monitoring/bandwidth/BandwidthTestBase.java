/*
 * Shared lifecycle for bandwidth tests. setup parses the first argument as the URL, and shouldRun
 * passes only when that succeeded. execute calls the subclass's measure and copies its result into
 * the analytics event. A malformed URL is recorded on the event rather than thrown, which leaves
 * url null and skips the test.
 */
package com.sybera.network_monitoring.bandwidth;

import android.os.SystemClock;

import com.sybera.common.logging.AnalyticsEventHelper;
import com.sybera.network_monitoring.NetworkTest;
import com.facebook.analytics2.logger.bc;
import com.facebook.b.a.a_2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public abstract class BandwidthTestBase implements NetworkTest {

  private static final Class TAG = BandwidthTestBase.class;

  protected static final Integer KILOBYTE_SIZE = 1024;
  protected static final Integer BITS_PER_BYTE = 8;
  protected static final Double MICRO_FACTOR = 1.0e-6;

  // The URL we will be downloading.
  protected URL url;

  protected String userAgent = "";

  // Execute the bandwidth measurement.  It is the responsibility of this method to disconnect
  // the actual stream.
  protected abstract BandwidthResult measure() throws IOException;

  /**
   * Returns bits per second: 8 times the bytes, divided by the duration in seconds. For example,
   * 125000 bytes in 500 ms gives 1000000 / 0.5 = 2000000. A zero duration yields Infinity, or NaN
   * when no bytes were read.
   */
  protected Double calculateThroughput(long numBytes, long durationMs) {
    return (BITS_PER_BYTE * numBytes) / ((durationMs/1000d));
  }

  @Override
  public void setup(bc analyticsEvent, String[] arguments) {
    try {
      // An empty arguments array throws ArrayIndexOutOfBoundsException here, and it is not caught;
      // onConfigured runs only after the URL has parsed.
      this.url = new URL(arguments[0]);
      onConfigured(analyticsEvent, arguments);
    } catch (MalformedURLException mue) {
      AnalyticsEventHelper.addException(analyticsEvent, mue);
    }
  }

  @Override
  public void setUserAgent(String userAgent) {
    this.userAgent = userAgent;
  }

  @Override
  public boolean shouldRun(bc analyticsEvent) {
    return url != null;
  }

  protected void onConfigured(bc analyticsEvent, String[] arguments) {
    // Override me
  }

  /**
   * Requires shouldRun to have returned true, because url.getHost() is read first. The metadata
   * map is attached in finally, so an IOException from measure still attaches it, empty.
   */
  @Override
  public boolean execute(bc analyticsEvent) {
    SystemClock.uptimeMillis();

    AnalyticsEventHelper.addSubMetric(analyticsEvent, url.getHost());

    final HashMap<String, Object> metaData = new HashMap<String, Object>();

    try {
      BandwidthResult result = measure();
      AnalyticsEventHelper.addValue(analyticsEvent, result.throughputKbps);
      metaData.put("return_code", result.responseCode);
      metaData.put("test_size", result.bytesDownloaded);
      // Consider connect, stream and duration separately, if you want to know
      // which stage took how long.
      metaData.put("post_connect", result.connectMillis);
      metaData.put("post_stream", result.streamMillis);
      metaData.put("duration", result.durationMillis);
      AnalyticsEventHelper.markSuccess(analyticsEvent);
      return true;
    } catch (IOException e) {
      a_2.c(TAG, "Error while running bandwidth test", e);
      AnalyticsEventHelper.addException(analyticsEvent, e);
    } finally {
      AnalyticsEventHelper.addMetaData(analyticsEvent, metaData);
    }
    return false;
  }
}
