/*
 * Builds analytics events for the customer app. Each event gets its name, base params, connection
 * and location flags, optional JSON metadata, foreground state and customer state, and the caller
 * then logs it. One shared instance is created lazily inside an injector scope, and fromInjector
 * fetches a logger by key. Both experiment exposure and logEvent go through
 * createEventWithMetadata.
 */
package com.sybera.customer.logging;

import android.content.Context;

import com.sybera.common.AppModule;
import com.sybera.common.ForegroundDetector;
import com.sybera.common.location.LocationUtils;
import com.sybera.common.logging.BaseEventLogger;
import com.sybera.customer.CustomerAppConfig;
import com.sybera.customer.CustomerInjectionKeys;
import com.sybera.customer.LocaleConstants;
import com.sybera.customer.state.CustomerStateManager;
import com.facebook.analytics2.logger.bc;
import com.facebook.analytics2.logger.c;
import com.facebook.analytics2.logger.f;
import com.facebook.b.a.a_2;
import com.facebook.f.bl;
import com.facebook.f.bx;

import java.util.Map;

import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class AnalyticsLogger extends BaseEventLogger {
  private final static Class TAG = AnalyticsLogger.class;
  private static volatile AnalyticsLogger instance;
  private final f logger;
  private final ForegroundDetector foregroundDetector;
  private final CustomerStateManager customerStateManager;

  public AnalyticsLogger(bl injector, CustomerAppConfig config, f loggerFactory) {
    super(config);
    this.foregroundDetector = ForegroundDetector.getInstanceFromProvider(injector);
    this.customerStateManager = CustomerStateManager.resolve((com.facebook.inject.Injector) injector);
    this.logger = loggerFactory;
  }

  public static final AnalyticsLogger fromInjector(bl injector) {
    return (AnalyticsLogger) com.facebook.g.f.a(CustomerInjectionKeys.customerAnalyticsLoggerKey, injector);
  }

  /**
   * The field is volatile so other threads see a fully built object, and the null check outside
   * the lock avoids locking once the field is set. If bx.a returns null, nothing is built and the
   * current value, which may be null, is returned.
   */
  public static final AnalyticsLogger getInstance(bl injector) {
    if (instance == null) {
      synchronized (AnalyticsLogger.class) {
        bx scope = bx.a(instance, injector);
        if (scope != null) {
          try {
            bl instanceInjector = injector.d();
            instance = new AnalyticsLogger(
                instanceInjector,
                CustomerAppConfig.getFromProvider(instanceInjector),
                AppModule.getAnalyticsLogger(instanceInjector));
          } finally {
            // In finally, so scope.a() still runs when construction throws.
            scope.a();
          }
        }
      }
    }
    return instance;
  }

  private static void addLocationFlags(bc event, Context context) {
    event.a("is_gps_location_enabled", LocationUtils.isGpsEnabled(context));
    event.a("is_network_location_enabled", LocationUtils.isNetworkEnabled(context));
  }

  public bc createEvent(Context context, String eventName) {
    return createEventWithMetadata(context, eventName, null);
  }

  /**
   * complexParams should be stringified to JSON.
   * @param context
   * @param eventName
   * @param complexParams
   * @return The event builder to allow futher customizations
   */
  public bc createEventWithMetadata(Context context, String eventName, Map complexParams) {
    bc event = logger.a(c.a(
          "xwf_customer",
          "xwf_customer_app_flow",
          LocaleConstants.debugEnabled));
    // Fields are added only when event.a() returns true; otherwise the event is returned without
    // them.
    if (event.a()) {
      event.a("xwf_event", eventName);

      // Add standard base params for logging.
      addBaseParams(event, context);
      addBssid(event, context);
      addBehindGateway(event, context);
      addConnectivityType(event, context);
      addLocationFlags(event, context);
      // Null metadata adds no meta_data_json field. Otherwise the map is serialized:
      // ExposureParams for experiment "x" in the test group gives
      // {"exp_name":"x","exp_group":"test"}, with keys in the map's iteration order.
      if (complexParams != null) {
        event.a("meta_data_json", new JSONObject(complexParams).toString());
      }
      event.a("is_application_foregrounded", foregroundDetector.isAppVisible());
      event.a("customer_state", customerStateManager.getCustomerState().toString());
      a_2.c(TAG, "Created EventBuilder for event %s", eventName);
    }
    return event;
  }

  /**
   * Passes null params, so no meta_data_json field is added.
   */
  public void logEvent(Context context, AnalyticsEvent event) {
    logEvent(context, event, null);
  }

  /** Logs the event under its name, with the params as its metadata (none when null). */
  public void logEvent(Context context, AnalyticsEvent event, Map params) {
    createEventWithMetadata(context, event.toString(), params).log();
  }
}
