/*
 * Applies server-sent customer configuration. applyConfig walks the JSON, passing each known key
 * through ConfigFetcher's readBoolean, readString or readLong, sends a broadcast when push
 * notifications go from off to on, and gives the whole object to MonitoringTestConfig. getInstance
 * builds the single instance from the injector, wiring the context, AppDependencies, HTTP client,
 * gatekeeper objects and executor into ConfigFetcher, and keeps the SessionlessEventBus for
 * onConfigApplied.
 */
package com.sybera.customer;

import android.content.Context;
import android.content.Intent;

import com.sybera.common.AppDependencies;
import com.sybera.common.AppModule;
import com.sybera.common.ConfigFetcher;
import com.sybera.common.PrefsStore;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.model.PlaceholderModel;
import com.sybera.network_monitoring.MonitoringTestConfig;
import com.facebook.b.a.a_2;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.gk.store.k;
import com.facebook.gk.store.o;

import java.util.concurrent.ExecutorService;

import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class CustomerConfigHandler extends ConfigFetcher {

    private final SessionlessEventBus eventBus;
    private static final Class TAG = CustomerConfigHandler.class;
    private static volatile CustomerConfigHandler instance = null;

    public CustomerConfigHandler(
            Context context,
            AppDependencies appDependencies,
            okhttp3.OkHttpClient httpClient,
            SessionlessEventBus eventBus,
            k gatekeeperStore,
            o gatekeeperOverrides,
            ExecutorService executorService) {
        super(context, appDependencies, httpClient, gatekeeperStore, gatekeeperOverrides, executorService);
        this.eventBus = eventBus;
    }

    public static final CustomerConfigHandler getInstance(bl injector) {
        // Double-checked lazy creation under the class lock. Construction runs only when bx.a
        // returns non-null, and scope.a() is called in finally even when a dependency lookup
        // throws.
        if (instance == null) {
            synchronized(CustomerConfigHandler.class) {
                bx scope = bx.a(instance, injector);
                if (scope != null) {
                    try {
                        bl scopedInjector = injector.d();
                        instance = new CustomerConfigHandler(
                                com.facebook.f.am.g(scopedInjector),
                                AppModule.getAppDependencies(scopedInjector),
                                AppModule.getHttpClient(scopedInjector),
                                SessionlessEventBus.getCached(scopedInjector),
                                com.facebook.gk.GatekeeperModule.getConfig(scopedInjector),
                                com.facebook.gk.GatekeeperModule.getSessionStore(scopedInjector),
                                AppModule.getExecutorService(scopedInjector));
                    } finally {
                        scope.a();
                    }
                }
            }
        }
        return instance;
    }

    @Override
    protected void applyConfig(JSONObject configData) throws JSONException {

        a_2.c(TAG, "handleConfiguration - in progress");

        readBoolean(configData, "enable_acra");

        // The previous value comes from PrefsStore, and the new one is what readBoolean returns
        // for the incoming JSON.
        Boolean pushEnabledBefore = PrefsStore.getBoolean(context, "enable_push_notifs");
        Boolean pushEnabledNow = readBoolean(configData, "enable_push_notifs");

        // The broadcast fires only on an off-to-on change. A stored false with an incoming TRUE
        // sends it. An incoming false or a null result does not, since Boolean.TRUE.equals is
        // false for both, and nothing is sent when push was already on.
        if (!pushEnabledBefore && Boolean.TRUE.equals(pushEnabledNow)) {
            // The broadcast carries no extras, so receivers learn only that push notifications
            // were switched on.
            Intent intent = new Intent("com.sybera.customer.PUSH_NOTIFICATIONS_UPDATE_ACTION");
            this.context.sendBroadcast(intent);
        }

        readString(configData, "customer_id");
        readBoolean(configData, "enable_location_service");
        readBoolean(configData, "enable_geofence_notifs");
        readBoolean(configData, "enable_map_tab");
        readBoolean(configData, "enable_get_directions_button");
        readBoolean(configData, "enable_weak_signal_notifs");
        readBoolean(configData, "enable_custom_captive_portal");
        readLong(configData, "geofence_experimental_radius_meters");
        readLong(configData, "geofence_experimental_minimal_notifs_interval_ms");
        readLong(configData, "geofence_experimental_adjacent_hotspots_max_distance_meters");

        // MonitoringTestConfig reads its own keys from the full config object, after the customer
        // keys above and before locale.
        MonitoringTestConfig.updateConfig(this.context, configData);

        readString(configData, "locale");
    }

    /**
     * Posts a fresh PlaceholderModel on eventBus each time config is applied.
     */
    @Override
    protected void onConfigApplied() {
        eventBus.post(new PlaceholderModel());
    }
}
