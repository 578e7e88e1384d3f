/*
 * Callback interface that receives ReportData through its single report method.
 */
package com.facebook.acra;

public interface ReportListener {

    void report(final ReportData thread);

}
