package com.sybera.network_monitoring.bandwidth;

/**
 * Resulting data of a bandwidth measurement ({@link BandwidthTestBase#measure()}).
 */
public final class BandwidthResult {

  public Double throughputKbps;
  public Integer responseCode;
  public long bytesDownloaded;
  /**
   * The three millisecond fields share one start time, so each is cumulative.
   */
  public long connectMillis;
  public long streamMillis;
  public long durationMillis;

}
