/*
 * Contract that each reflectively loaded test meets: the runner calls setup, setUserAgent and
 * shouldRun, then execute if allowed.
 */
package com.sybera.network_monitoring;

import com.facebook.analytics2.logger.bc;

/**
 * Network test base interface.
 */
public interface NetworkTest {
    public boolean shouldRun(bc analyticsEvent);
    public boolean execute(bc analyticsEvent);
    public void setup(bc analyticsEvent, String[] params);
    public void setUserAgent(String ua);
}
