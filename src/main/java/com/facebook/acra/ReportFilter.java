/*
 * Decides whether a report, given its lock and filename, should be handled.
 */
package com.facebook.acra;

interface ReportFilter {

    boolean shouldHandle(AnrReport reporter, SpoolFileLock reportLock, String reportFilename);

}
