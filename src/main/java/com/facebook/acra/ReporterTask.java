/*
 * Runnable that, when run, flushes the AnrReport it was given at construction.
 */
package com.facebook.acra;

final class ReporterTask implements Runnable {

    final AnrReport reporter;

    ReporterTask(AnrReport reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        reporter.flush();
    }

}
