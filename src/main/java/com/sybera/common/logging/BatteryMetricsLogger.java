package com.sybera.common.logging;

import android.content.Context;

import com.sybera.common.AppModule;
import com.sybera.common.ForegroundDetector;
import com.sybera.common.InjectionKeys;
import com.facebook.analytics2.logger.f;
import com.facebook.f.am;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.n.a.c.g;

/**
 * This class collects battery power stats and logs a snapshot
 */
@javax.a.e
public class BatteryMetricsLogger {
  private static final Class<?> logClass = BatteryMetricsLogger.class;

  private static volatile BatteryMetricsLogger instance = null;

  private final ForegroundDetector appConfig;
  private final f analyticsLogger;
  private com.facebook.n.a.a.a_2 batteryMetricsSource;
  private com.facebook.n.d.a_2 metricsReporter;

  /**
   * Same pattern as NetworkMonitoringLogger.getInstance. When bx.a returns null, no instance is
   * built and the current value, possibly null, is returned.
   */
  static public final BatteryMetricsLogger getInstance(bl injector) {
    if (instance == null) {
      synchronized (BatteryMetricsLogger.class) {
        bx __injectionContext =
            bx.a(instance, injector);
        if (__injectionContext != null) {
          try {
            bl __injector =
                injector.d();
            instance = new BatteryMetricsLogger(
                __injector,
                am.g(__injector));
          } finally {
            // In finally so it runs even when construction throws.
            __injectionContext.a();
          }
        }
      }
    }
    return instance;
  }

  static public final BatteryMetricsLogger fromInjector(bl injector) {
    return (BatteryMetricsLogger) com.facebook.g.f.a(InjectionKeys.BATTERY_METRICS_LOGGER, injector);
  }

  /**
   * Builds the collector and reporter from the same five classes. Nothing is logged until
   * startMonitoring registers the listener.
   */
  public BatteryMetricsLogger(
      bl injector,
      Context context) {
    appConfig = ForegroundDetector.getInstanceFromProvider(injector);
    analyticsLogger = AppModule.getAnalyticsLogger(injector);
    batteryMetricsSource = new com.facebook.n.a.a.a_2(buildBatteryCollector(context));
    com.facebook.n.b.a.a_2 logger = new com.facebook.n.c.b_2(analyticsLogger).a();
    metricsReporter = new com.facebook.n.d.a_2(
        buildReporterRegistry(),
        logger);
  }

  /**
   * Registers the same five classes as buildReporterRegistry, one for one; keep the two lists in
   * step.
   */
  private static com.facebook.n.a.b.c buildBatteryCollector(Context context) {
    return new com.facebook.n.a.b.b_2()
        .a(com.facebook.n.a.c.e.class, new g())
        .a(com.facebook.n.a.c.a_2.class, new com.facebook.n.a.c.d())
        .a(com.facebook.n.a.e.b_2.class, new com.facebook.n.a.e.c(context))
        .a(com.facebook.n.a.f.a_2.class, new com.facebook.n.a.f.b_2())
        .a(com.facebook.n.a.d.a_2.class, new com.facebook.n.a.d.c(context))
        .a();
  }

  /**
   * Keys match buildBatteryCollector one for one.
   */
  private static com.facebook.n.b.b.a_2 buildReporterRegistry() {
    return new com.facebook.n.b.b.a_2()
        .a(com.facebook.n.a.c.e.class, new com.facebook.n.b.c.b_2())
        .a(com.facebook.n.a.c.a_2.class, new com.facebook.n.b.c.a_2())
        .a(com.facebook.n.a.e.b_2.class, new com.facebook.n.b.e.a_2())
        .a(com.facebook.n.a.f.a_2.class, new com.facebook.n.b.f.a_2())
        .a(com.facebook.n.a.d.a_2.class, new com.facebook.n.b.d.a_2());
  }

  /**
   * Logging starts only after this call. Each later foreground or background change then triggers
   * logBatteryMetrics.
   */
  public void startMonitoring() {
    com.facebook.b.a.a_2.b(logClass, "Initializing battery metrics");
    appConfig.addListener(new AppStateListener(this));
  }

  /**
   * Skips logging when the source returns no snapshot (null). The key tags the snapshot, e.g.
   * "foreground".
   */
  public void logBatteryMetrics(String key) {
    com.facebook.n.a.b.a_2 powerStats =
        (com.facebook.n.a.b.a_2) batteryMetricsSource.a();
    if (powerStats != null) {
      com.facebook.b.a.a_2.b(logClass, "Logging battery %s metrics: %s", key, powerStats.toString());
      metricsReporter.b(powerStats, key);
    }
  }
}
