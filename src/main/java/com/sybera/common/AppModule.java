/*
 * Supplies the app's shared HTTP client, Graph API caller and thread pool, and typed lookups into
 * the injector. The provide and create methods build fresh instances. The injector-taking getters
 * keep one instance per process in volatile static fields using double-checked locking: a null
 * check, then a lock on the type's class object, then construction only when bx.a returns a
 * non-null scope, which the finally block always releases with a(). The remaining getters fetch
 * objects by their InjectionKeys key and cast them, so each key must be bound to the matching
 * type.
 */
package com.sybera.common;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import okhttp3.OkHttpClient;
import com.sybera.common.graphapi.client.GraphApiCaller;
import com.sybera.common.graphapi.client.GraphApiMethodCaller;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.g.f;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.y;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@com.facebook.f.i
public class AppModule extends com.facebook.f.ag {
  /**
   * These fields are written once under a lock and read without it; volatile makes the fully built
   * object visible to threads that skip the lock.
   */
  private static volatile GraphApiCaller graphApiClient = null;
  private static volatile OkHttpClient httpClient = null;
  private static volatile ExecutorService executorService = null;

  public static final OkHttpClient provideHttpClient(final bl injector) {
    if (AppModule.httpClient == null) {
      synchronized (OkHttpClient.class) {
        final bx scope = bx.a(AppModule.httpClient, injector);
        // When bx.a returns null nothing is built, and the field's current value is returned,
        // which may still be null.
        if (scope != null) {
          try {
            injector.d();
            AppModule.httpClient = createHttpClient();
          } finally {
            scope.a();
          }
        }
      }
    }
    return AppModule.httpClient;
  }

  @Singleton
  static GraphApiCaller provideGraphApiClient(OkHttpClient httpClient) {

    final y objectMapper = new y();
    // Unknown JSON properties are ignored, so responses with extra fields still deserialize
    // instead of failing.
    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    // All Graph API calls go through the client passed in, so they share its timeouts and
    // interceptor.
    return new GraphApiMethodCaller(AppDependencies.getGraphApiHost(), objectMapper, httpClient);
  }

  @Singleton
  static ExecutorService provideExecutorService() {
    // A cached pool creates threads on demand and reuses idle ones, with no upper bound on the
    // thread count.
    return Executors.newCachedThreadPool();
  }

  @Singleton
  static OkHttpClient createHttpClient() {

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // The extra network interceptor is added only when Config.FB_ONLY is set.
    if (Config.FB_ONLY) {
      builder.addNetworkInterceptor(new com.facebook.y.g.b_2());
    }

    // Connect, read and write each give up after 20 seconds, so a stalled request fails with an
    // IOException instead of hanging.
    builder.connectTimeout(20, TimeUnit.SECONDS);
    builder.readTimeout(20, TimeUnit.SECONDS);
    builder.writeTimeout(20, TimeUnit.SECONDS);

    return builder.build();
  }

  public static final GraphApiCaller getGraphApiClient(final bl injector) {
    if (AppModule.graphApiClient == null) {
      synchronized (GraphApiCaller.class) {
        final bx scope = bx.a(AppModule.graphApiClient, injector);
        if (scope != null) {
          try {
            // The HTTP client comes from the injector lookup, not from the httpClient field, so
            // the caller uses whatever client is bound to httpClientKey.
            AppModule.graphApiClient = provideGraphApiClient(getHttpClient(injector.d()));
          } finally {
            scope.a();
          }
        }
      }
    }
    return AppModule.graphApiClient;
  }

  public static final ExecutorService getCachedExecutorService(final bl injector) {
    if (AppModule.executorService == null) {
      synchronized (ExecutorService.class) {
        final bx scope = bx.a(AppModule.executorService, injector);
        if (scope != null) {
          try {
            injector.d();
            AppModule.executorService = provideExecutorService();
          } finally {
            scope.a();
          }
        }
      }
    }
    return AppModule.executorService;
  }

  public static final void initDebugTools(final Context context) {
    if (Config.FB_ONLY) {
      // WebView.setWebContentsDebuggingEnabled exists only from API 19, so older devices skip it.
      if (Build.VERSION.SDK_INT >= 19) {
        WebView.setWebContentsDebuggingEnabled(true);
      }

      com.facebook.y.c_2.a(
              com.facebook.y.c_2.a(context)
                      .a(
                              com.facebook.y.c_2.b(context))
                      .a(
                              com.facebook.y.c_2.c(context))
                      .a());
    }
  }

  public static final AppDependencies getAppDependencies(final bl injector) {
    return (AppDependencies) f.a(
            InjectionKeys.appDependenciesKey,
            injector);
  }

  public static final OkHttpClient getHttpClient(final bl injector) {
    return (OkHttpClient) f.a(
            InjectionKeys.httpClientKey,
            injector);
  }

  public static final GraphApiCaller lookupGraphApiClient(final bl injector) {
    // Unlike getGraphApiClient, this only looks up the bound instance and never builds or caches
    // one.
    return (GraphApiCaller) f.a(
            InjectionKeys.graphApiClientKey,
            injector);
  }

  public static final ConfigFetcher getAppConfig(final bl injector) {
    return (ConfigFetcher) f.a(
            InjectionKeys.configFetcherKey,
            injector);
  }

  public static final com.facebook.analytics2.logger.f getAnalyticsLogger(final bl injector) {
    return (com.facebook.analytics2.logger.f) f.a(
            InjectionKeys.analyticsLoggerKey,
            injector);
  }

  public static final ExecutorService getExecutorService(final bl injector) {
    return (ExecutorService) f.a(
            InjectionKeys.executorServiceKey,
            injector);
  }
}
