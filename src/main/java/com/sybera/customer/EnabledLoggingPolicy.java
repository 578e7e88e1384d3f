/*
 * Its a() always returns true; AnalyticsLoggerModule installs it into the logger chain.
 */
package com.sybera.customer;

import com.facebook.analytics2.logger.g;

final class EnabledLoggingPolicy implements g {
    @Override
    public boolean a() {
        return true;
    }
}
