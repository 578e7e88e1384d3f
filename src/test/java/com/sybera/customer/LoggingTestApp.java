package com.sybera.customer;

import android.app.Application;

import com.facebook.f.ag;
import com.facebook.f.bc;
import com.facebook.f.bh;
import com.facebook.f.bl;
import com.sybera.common.AppModule;
import com.sybera.common.ForegroundDetector;
import com.sybera.common.InjectionKeys;
import com.sybera.common.PrefsStore;
import com.sybera.customer.state.CustomerStateManager;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Test application holding an injector with the bindings the loggers look up. */
public class LoggingTestApp extends Application implements bh {
  private bc injector;
  public static RecordedRequest lastRequest;

  @Override
  public bc getInjector() {
    return injector;
  }

  /** Binds the loggers' dependencies and points analytics uploads at the server. */
  public static LoggingTestApp start(MockWebServer server) {
    LoggingTestApp app = (LoggingTestApp) RuntimeEnvironment.getApplication();
    PrefsStore.putString2(app, "analytics_endpoint", server.url("/logging_client_events").toString());
    CustomerAppConfig config = new CustomerAppConfig(app);
    CustomerStateManager state = new CustomerStateManager(app, null);
    Object[] logger = new Object[1];
    app.injector = bc.a(app, Collections.singletonList(new ag() {
      @Override
      protected void a(Map<Integer, Function<bl, Object>> bindings) {
        bindings.put(InjectionKeys.appDependenciesKey, i -> config);
        bindings.put(CustomerInjectionKeys.customerAppConfigKey, i -> config);
        bindings.put(CustomerInjectionKeys.customerStateManagerKey, i -> state);
        bindings.put(InjectionKeys.httpClientKey, AppModule::provideHttpClient);
        bindings.put(InjectionKeys.eventBusKey, ForegroundDetector::getInstance);
        bindings.put(InjectionKeys.analyticsLoggerKey, i -> logger[0] != null ? logger[0]
            : (logger[0] = AnalyticsLoggerModule.createAnalyticsLogger(app, config)));
      }
    }));
    return app;
  }

  /** The events of the next batch the server receives. */
  public static JSONArray nextBatch(MockWebServer server) throws Exception {
    lastRequest = server.takeRequest(5, TimeUnit.SECONDS);
    for (String field : lastRequest.getBody().readUtf8().split("&")) {
      if (field.startsWith("message=")) {
        return new JSONObject(URLDecoder.decode(field.substring(8), "UTF-8")).getJSONArray("data");
      }
    }
    throw new AssertionError("No batch in " + lastRequest);
  }

  /** The extras of the events named so, by name, from the batches the server receives next. */
  public static Map<String, JSONObject> awaitEvents(MockWebServer server, String... names) throws Exception {
    Map<String, JSONObject> events = new HashMap<>();
    while (!events.keySet().containsAll(Arrays.asList(names))) {
      JSONArray batch = nextBatch(server);
      for (int i = 0; i < batch.length(); i++) {
        JSONObject extra = batch.getJSONObject(i).getJSONObject("extra");
        events.put(extra.getString("xwf_event"), extra);
      }
    }
    return events;
  }
}
