/*
 * Measures download throughput: it opens an HTTP connection to the configured URL, reads the whole
 * response body and times each stage with SystemClock.uptimeMillis. Connect time, time to get the
 * input stream and total duration are all measured from the same start, so they add up rather than
 * stand apart. The byte count and total duration feed the base class's calculateThroughput. The
 * connection is disconnected in finally whenever it was opened, even when an IOException passes to
 * the caller.
 */
package com.sybera.network_monitoring.bandwidth;

import android.os.SystemClock;

import com.sybera.network_monitoring.NetworkMonitoringConfig;
import com.facebook.y.h.c;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class Bandwidth extends BandwidthTestBase {
  private static final Class TAG = Bandwidth.class;

  /**
   * Reads until read returns -1 and sums the counts, so the result is the number of bytes the
   * stream delivered; the buffer size only sets the chunk size.
   */
  private static long countBytes(InputStream inputStream) throws IOException {
    long totalBytes = 0;
    int bytesRead;
    byte[] buffer = new byte[1024];
    while ((bytesRead = inputStream.read(buffer)) >= 0) {
      totalBytes += bytesRead;
    }
    return totalBytes;
  }

  @Override
  protected BandwidthResult measure() throws IOException {
    HttpURLConnection connection = null;

    final long start = SystemClock.uptimeMillis();
    try {
      connection = (HttpURLConnection) url.openConnection();

      // Disable URLConnection's cache, retrieve fresh data.
      connection.setDefaultUseCaches(false);
      connection.setRequestProperty("Accept-Encoding","identity");
      connection.setRequestProperty("Cache-Control", "no-cache, no-store, must-revalidate");
      connection.setRequestProperty("Pragma","no-cache");
      connection.setRequestProperty("Connection","close");
      connection.setRequestProperty("User-Agent", userAgent);

      connection.setDefaultUseCaches(false);
      connection.setUseCaches(false);

      // setRequestProperty replaces the earlier identity value, so the request goes out asking for
      // gzip.
      connection.setRequestProperty("Accept-Encoding", "gzip");

      if (NetworkMonitoringConfig.enabled) {
        c trace = new c("bandwidth");
        trace.a(connection, null);
        connection.connect();
        trace.a();
      } else {
        connection.connect();
      }
      long connectTime = SystemClock.uptimeMillis() - start;

      final BufferedInputStream inputStream =
          new BufferedInputStream(connection.getInputStream());

      long streamTime = SystemClock.uptimeMillis() - start;

      long totalBytes = countBytes(inputStream);

      final long end = SystemClock.uptimeMillis();

      final long duration = end - start;

      BandwidthResult result = new BandwidthResult();
      result.throughputKbps = calculateThroughput(totalBytes, duration);
      result.responseCode = connection.getResponseCode();
      result.bytesDownloaded = totalBytes;
      result.connectMillis = connectTime;
      result.streamMillis = streamTime;
      result.durationMillis = duration;

      return result;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
