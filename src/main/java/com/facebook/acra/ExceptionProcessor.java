/*
 * Processors turn a throwable and an extra-data map into a throwable, and are linked through next.
 */
package com.facebook.acra;

import java.util.Map;

public abstract class ExceptionProcessor {
    volatile ExceptionProcessor next;
    public abstract Throwable process(Throwable exception, Map extraData);
}
