/*
 * Formats a message, logs it once at construction and keeps the text for getLogLine.
 */
package com.sybera.common.events;

public class DebugLogger {

    private static final Class TAG  = DebugLogger.class;
    private String mLogLine;

    public DebugLogger(String format, Object... values) {
        String logLine = format.toString();
        // Formatting happens only when the first value is non-null, so ("%s", null) keeps the raw
        // format string.
        if (values.length >= 1 && values[0] != null){
            Object[] valuesCopy = new Object[values.length];
            System.arraycopy(values, 0, valuesCopy, 0, values.length);
            logLine = com.facebook.common.stringformat.StringFormatUtil.formatStrLocaleSafe(format,
                    valuesCopy);
        }
        mLogLine = logLine;
        com.facebook.b.a.a_2.c(TAG, mLogLine);
    }

    public String getLogLine() {
        return mLogLine;
    }

}
