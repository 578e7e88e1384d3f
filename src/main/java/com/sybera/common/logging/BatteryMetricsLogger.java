/*
 * Samples CPU, network, time and battery stats, and reports the change since the previous sample
 * whenever the app enters the foreground or background. The constructor pairs a bundle sampler of
 * five metric types with a dispatcher holding a logger for each of those types. startMonitoring
 * registers an AppStateListener, which calls logBatteryMetrics with the state name. One instance
 * is kept per process through double-checked locking in getInstance.
 */
package com.sybera.common.logging;

import android.content.Context;

import com.sybera.common.AppModule;
import com.sybera.common.ForegroundDetector;
import com.sybera.common.InjectionKeys;
import com.facebook.analytics2.logger.f;
import com.facebook.f.am;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.metrics.analytics.LoggerAdapterFactory;
import com.facebook.metrics.core.api.StatefulCollector;
import com.facebook.metrics.core.battery.BatteryStats;
import com.facebook.metrics.core.battery.BatteryStatsSampler;
import com.facebook.metrics.core.bundle.MetricsBundle;
import com.facebook.metrics.core.bundle.MetricsBundleSampler;
import com.facebook.metrics.core.cpu.CpuTimes;
import com.facebook.metrics.core.cpu.CpuTimesSampler;
import com.facebook.metrics.core.cpu.CpuUsage;
import com.facebook.metrics.core.cpu.CpuUsageSampler;
import com.facebook.metrics.core.network.NetworkBytes;
import com.facebook.metrics.core.network.NetworkBytesSampler;
import com.facebook.metrics.logging.api.SessionLogger;
import com.facebook.metrics.logging.battery.BatteryLogger;
import com.facebook.metrics.logging.cpu.CpuStateLogger;
import com.facebook.metrics.logging.cpu.CpuUsageLogger;
import com.facebook.metrics.logging.dispatch.MetricsDispatcher;
import com.facebook.metrics.logging.network.NetworkBytesLogger;
import com.facebook.metrics.logging.time.TimeMetricsLogger;
import com.facebook.metrics.power.MobilePowerStatsReporter;
import com.facebook.metrics.time.TimeMetrics;
import com.facebook.metrics.time.TimeMetricsSampler;

/**
 * This class collects battery power stats and logs a snapshot
 */
@javax.inject.Singleton
public class BatteryMetricsLogger {
  private static final Class<?> logClass = BatteryMetricsLogger.class;

  /**
   * volatile so a thread that sees it non-null outside the lock also sees a fully constructed
   * object.
   */
  private static volatile BatteryMetricsLogger instance = null;

  private final ForegroundDetector foregroundDetector;
  private final f analyticsLogger;
  private StatefulCollector batteryMetricsSource;
  private MobilePowerStatsReporter metricsReporter;

  /**
   * The field is checked outside the lock, and construction is attempted only after taking the
   * lock. When bx.a returns null, nothing is built and the current field, which may still be null,
   * is returned. The guard's a() runs in finally, even if the constructor throws.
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
            __injectionContext.a();
          }
        }
      }
    }
    return instance;
  }

  /**
   * Casts whatever is stored under batteryMetricsLoggerKey for the given injector.
   */
  static public final BatteryMetricsLogger fromInjector(bl injector) {
    return (BatteryMetricsLogger) com.facebook.g.f.a(InjectionKeys.batteryMetricsLoggerKey, injector);
  }

  public BatteryMetricsLogger(
      bl injector,
      Context context) {
    foregroundDetector = ForegroundDetector.getInstanceFromProvider(injector);
    analyticsLogger = AppModule.getAnalyticsLogger(injector);
    // StatefulCollector keeps the previous sample, so each later read can be a difference from it.
    batteryMetricsSource = new StatefulCollector(buildBatteryCollector(context));
    SessionLogger logger = new LoggerAdapterFactory(analyticsLogger).create();
    // Samples from the collector are routed through this dispatcher to the session logger built on
    // the analytics logger.
    metricsReporter = new MobilePowerStatsReporter(
        buildReporterRegistry(),
        logger);
  }

  /**
   * Sampler for five metric types, each keyed by its class; buildReporterRegistry registers a
   * logger for each of the same five classes.
   */
  private static MetricsBundleSampler buildBatteryCollector(Context context) {
    return new MetricsBundleSampler.Builder()
        .add(CpuTimes.class, new CpuTimesSampler())
        .add(CpuUsage.class, new CpuUsageSampler())
        .add(NetworkBytes.class, new NetworkBytesSampler(context))
        .add(TimeMetrics.class, new TimeMetricsSampler())
        .add(BatteryStats.class, new BatteryStatsSampler(context))
        .build();
  }

  private static MetricsDispatcher buildReporterRegistry() {
    return new MetricsDispatcher()
        .register(CpuTimes.class, new CpuStateLogger())
        .register(CpuUsage.class, new CpuUsageLogger())
        .register(NetworkBytes.class, new NetworkBytesLogger())
        .register(TimeMetrics.class, new TimeMetricsLogger())
        .register(BatteryStats.class, new BatteryLogger());
  }

  /**
   * Each call adds another AppStateListener, so calling twice would report every state change
   * twice.
   */
  public void startMonitoring() {
    com.facebook.b.a.a_2.b(logClass, "Initializing battery metrics");
    foregroundDetector.addListener(new AppStateListener(this));
  }

  /**
   * The key is passed to the reporter with the snapshot, naming the state that was entered; a null
   * diff skips the report and the log line.
   */
  public void logBatteryMetrics(String key) {
    MetricsBundle powerStats =
        (MetricsBundle) batteryMetricsSource.getLatestDiff();
    if (powerStats != null) {
      com.facebook.b.a.a_2.b(logClass, "Logging battery %s metrics: %s", key, powerStats.toString());
      metricsReporter.report(powerStats, key);
    }
  }
}
