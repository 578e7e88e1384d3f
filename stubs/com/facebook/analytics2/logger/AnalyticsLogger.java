/* Stand-in for the maker's analytics2 AnalyticsLogger: newEvent starts an event under a config. */
package com.facebook.analytics2.logger;

public abstract class AnalyticsLogger {
  public abstract EventBuilder newEvent(EventConfig config);
}
