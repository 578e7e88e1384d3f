package com.facebook.acra;

/**
 * ANR Logger strategy
 */
public interface AnrLogger {
    /**
     * Called with a tag, a message and the related throwable.
     */
    void log(String tag, String message, Throwable e);
}
