/*
 * Interface to turn reporting on or off, query that state, and flush.
 */
package com.facebook.acra;

public interface ReportingSwitch {

    void setEnabled(boolean enabled);

    void flush();

    boolean isEnabled();
}
