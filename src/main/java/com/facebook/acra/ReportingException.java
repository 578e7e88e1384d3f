/*
 * Throwable that only carries the reference passed to its constructor.
 */
package com.facebook.acra;

class ReportingException extends Throwable {

    final ai reporter;

    ReportingException(ai acra) {
        this.reporter = acra;
    }

}
