/*
 * Creates network-monitoring events, all from one shared event configuration. newEvent calls the
 * base helpers for customer, partner and device fields, then adds the test version, model, Wi-Fi
 * signal strength, optional metadata and BSSID. One instance per process is built through
 * double-checked locking with the app's dependencies and analytics logger. Callers add their own
 * fields to the returned event.
 */
package com.sybera.common.logging;

import android.content.Context;
import android.os.Build;

import com.sybera.common.AppDependencies;
import com.sybera.common.AppModule;
import com.sybera.common.InjectionKeys;
import com.sybera.common.WifiUtil;
import com.facebook.analytics2.logger.bc;
import com.facebook.analytics2.logger.bf;
import com.facebook.analytics2.logger.f;
import com.facebook.f.bl;
import com.facebook.f.bx;

import java.util.Map;

import org.json.JSONObject;

/**
 * Event logger to log events during network monitoring
 */
@javax.inject.Singleton
public class NetworkMonitoringLogger
        extends BaseEventLogger {
    private static final Class<?> logClass = NetworkMonitoringLogger.class;
    // Version of the tests that we have run. The version will be logged as part
    // of the event.
    private static final int TEST_VERSION = 6;
    private static volatile NetworkMonitoringLogger instance = null;

    /**
     * Built once when the class loads and passed to analyticsLogger.a for every event this class
     * creates.
     */
    private static final com.facebook.analytics2.logger.c eventConfig = com.facebook.analytics2.logger.c.a(
                    "xwf_retailer",
                    "xwf_network_monitoring",
                    false,
                    bf.CLIENT_EVENT,
                    true
            );

    private final f analyticsLogger;

    public NetworkMonitoringLogger(
            AppDependencies config,
            f analyticsLogger) {
        super(config);
        this.analyticsLogger = analyticsLogger;
    }

    /**
     * Same locking pattern as BatteryMetricsLogger.getInstance: when bx.a returns null, the
     * current field is returned unchanged, and the guard's a() runs in finally.
     */
    public static final NetworkMonitoringLogger getInstance(bl injector) {
        if (instance == null) {
            synchronized (NetworkMonitoringLogger.class) {
                bx __injectionContext =
                        bx.a(instance, injector);
                if (__injectionContext != null) {
                    try {
                        bl __injector =
                                injector.d();
                        instance = new NetworkMonitoringLogger(
                                AppModule.getAppDependencies(__injector),
                                AppModule.getAnalyticsLogger(__injector));
                    } finally {
                        __injectionContext.a();
                    }
                }
            }
        }
        return instance;
    }

    public static final NetworkMonitoringLogger fromInjector(bl injector) {
        return (NetworkMonitoringLogger) com.facebook.g.f.a(InjectionKeys.networkMonitoringLoggerKey, injector);
    }

    /**
     * With no metadata map, the event gets no meta_data field.
     */
    public bc newEvent(Context context) {
        return newEvent(context, null);
    }

    /**
     * The event's a() is called before any field is added, then base fields, test_version 6 and
     * model are written. signal_strength is added only when WifiUtil returns a reading. A map such
     * as {rtt=12} becomes meta_data "{"rtt":12}". The BSSID, raw or hashed, is added last.
     */
    public bc newEvent(Context context, Map dataToLog) {
        bc event = this.analyticsLogger.a(eventConfig);
        event.a();
        addBaseParams(event, context);
        event.a("test_version", TEST_VERSION)
                .a("model", Build.MODEL);

        Integer signalStrength = WifiUtil.getSignalRssi(context);
        if (signalStrength != null) {
            event.a("signal_strength", signalStrength);
        }

        if (dataToLog != null) {
            JSONObject json = new JSONObject(dataToLog);
            event.a("meta_data", json.toString());
        }

        addBssid(event, context);

        return event;
    }
}
