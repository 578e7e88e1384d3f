/*
 * Result of CustomerApi.getPushNotifications: a title, an interval in milliseconds and the parsed
 * UrlNotification entries.
 */
package com.sybera.customer.api;

import java.util.ArrayList;

public class PushNotifications
{
  private final String title;
  private final Long intervalMs;
  /**
   * Holds only the entries that parsed; malformed ones were skipped.
   */
  private final ArrayList notifications;

  public PushNotifications(String title, Long intervalMs, ArrayList notifications)
  {
    this.title = title;
    this.intervalMs = intervalMs;
    this.notifications = notifications;
  }

  public ArrayList getNotifications() {
    return this.notifications;
  }

  public Long getIntervalMs() {
    return this.intervalMs;
  }
}
