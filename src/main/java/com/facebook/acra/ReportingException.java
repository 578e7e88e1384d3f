package com.facebook.acra;

/**
 * Extends Throwable rather than Exception, so catch (Exception) blocks do not intercept it.
 */
class ReportingException extends Throwable {

    final AnrReport reporter;

    ReportingException(AnrReport acra) {
        this.reporter = acra;
    }

}
