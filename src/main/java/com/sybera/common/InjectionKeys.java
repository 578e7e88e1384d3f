/*
 * Integer keys that the injector lookups, such as the getters in AppModule, use to find each
 * shared type. The flag j.a selects each key once at class load: either a fixed constant from h,
 * or a value computed from the type's class through f.a and h.a. A getter's cast succeeds only if
 * its key is bound to the type named beside it here, so a key and its type must change together.
 */
package com.sybera.common;

import okhttp3.OkHttpClient;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.common.graphapi.client.GraphApiCaller;
import com.sybera.common.logging.BatteryMetricsLogger;
import com.sybera.common.logging.NetworkMonitoringLogger;
import com.facebook.g.h;
import com.facebook.g.j;
import com.google.b.f;

import java.util.concurrent.ExecutorService;

public final class InjectionKeys {
  public static final int graphApiClientKey = j.a ? h.cW
     : h.a(f.a(GraphApiCaller.class));

  public static final int executorServiceKey = j.a ? h.eh
  : h.a(f.a(ExecutorService.class));

  public static final int analyticsLoggerKey = j.a ? h.ay
     : h.a(f.a(com.facebook.analytics2.logger.f.class));

  public static final int appDependenciesKey = j.a ? h.dw
  : h.a(f.a(AppDependencies.class));

  public static final int configFetcherKey = j.a ? h.ak
   : h.a(f.a(ConfigFetcher.class));

  public static final int httpClientKey = j.a ? h.dS
    : h.a(f.a(OkHttpClient.class));

  public static final int appUpdaterKey = j.a ? h.bV
  : h.a(f.a(AppUpdater.class));

  public static final int foregroundDetectorKey = j.a ? h.ae
    : h.a(f.a(ForegroundDetector.class));

  public static final int localeManagerKey = j.a ? h.bZ
   : h.a(f.a(LocaleManager.class));

  public static final int sessionLoaderKey = j.a ? h.p
      : h.a(f.a(SessionLoader.class));

  public static final int sessionlessEventBusKey = j.a ? h.as
    : h.a(f.a(SessionlessEventBus.class));

  public static final int networkMonitoringLoggerKey = j.a ? h.et
  : h.a(f.a(NetworkMonitoringLogger.class));

  public static final int batteryMetricsLoggerKey = j.a ? h.aJ
      : h.a(f.a(BatteryMetricsLogger.class));
}
