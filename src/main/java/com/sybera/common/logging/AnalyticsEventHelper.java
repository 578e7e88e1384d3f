/*
 * Static helpers that each write fixed keys onto a given bc object through its a method. They
 * cover success, value, exception, metric, sub_metric and meta_data, holding no state of their
 * own.
 */
package com.sybera.common.logging;

import com.facebook.analytics2.logger.bc;

import java.util.Map;

import org.json.JSONObject;

public class AnalyticsEventHelper {

    public static void markSuccess(bc event) {
        event.a("success", true);
    }

    public static void addValue(bc event, Double value) {
        event.a("value", value);
    }

    /**
     * markFailure runs first, so success is written as false before the exception's message;
     * getMessage may be null.
     */
    public static void addException(bc event, Exception exception) {
        markFailure(event);
        event.a("exception", exception.getMessage());
    }

    public static void addMetric(bc event, String metric) {
        event.a("metric", metric);
    }

    /**
     * The map becomes one JSON string under meta_data, the same encoding
     * NetworkMonitoringLogger.newEvent uses.
     */
    public static void addMetaData(bc event, Map metaData) {
        JSONObject json = new JSONObject(metaData);
        event.a("meta_data", json.toString());
    }

    public static void markFailure(bc event) {
        event.a("success", false);
    }

    public static void addSubMetric(bc event, String metric) {
        event.a("sub_metric", metric);
    }
}
