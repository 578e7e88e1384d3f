/*
 * Shared helpers for event loggers that add device, network and partner fields to a bc object.
 * They read from SharedPreferences-backed PrefsStore, Build constants, WifiUtil and the
 * ConnectivityManager. Subclasses call these helpers after creating an event. AppDependencies
 * supplies which preference key holds the customer id.
 */
package com.sybera.common.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.sybera.common.AppDependencies;
import com.sybera.common.PrefsStore;
import com.sybera.common.SystemUtil;
import com.sybera.common.WifiUtil;
import com.facebook.analytics2.logger.bc;
import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base logger class to share any re-usable functionality
 */
public abstract class BaseEventLogger {
    private static final Class<?> logClass = BaseEventLogger.class;
    protected final AppDependencies config;
    protected final Map extraParams = new HashMap();


    public BaseEventLogger(AppDependencies config) {
        this.config = config;
    }

    /**
     * The customer id is added only when stored, under the key AppDependencies names.
     * partner_short_name is written even when its stored value is null.
     */
    protected void addBaseParams(bc event, Context context) {
        String retailerId = PrefsStore.getString(context, config.getCustomerIdKey());
        if (retailerId != null) {
            event.a(config.getCustomerIdKey(), retailerId);
        }
        event.a("partner_short_name", PrefsStore.getString(context, PrefsStore.KEY_PARTNER_SHORT_NAME))
                .a("sdk", Build.VERSION.SDK_INT)
                .a("brand", Build.BRAND)
                .a("device_year_class", com.facebook.s.a.c.a(context));
    }

    /**
     * Left non-static so a subclass can override it; addBssid goes through this method.
     */
    @SuppressLint("InstanceMethodCanBeStatic")
    public String getBssid(Context context) {
        return WifiUtil.getBssid(context);
    }

    /**
     * With no BSSID, nothing is written. If the send_unencoded_bssid preference is true, the raw
     * value is sent. Otherwise it is upper-cased with Locale.US before hashing, so "aa:bb" and
     * "AA:BB" give the same bssid_sha256; a null hash adds nothing.
     */
    protected void addBssid(bc event, Context context) {
        String bssid = getBssid(context);
        if (bssid != null) {
            if (PrefsStore.getBoolean(context, "send_unencoded_bssid")) {
                event.a("bssid", bssid);
            } else {
                String shaBssid = SystemUtil.sha256Hex(bssid.toUpperCase(Locale.US));
                if (shaBssid != null) {
                    event.a("bssid_sha256", shaBssid);
                }
            }
        }
    }

    protected void addBehindGateway(bc event, Context context) {
        boolean sybeRaRep = WifiUtil.isOnSybeRa(context);
        event.a("is_behind_gateway", sybeRaRep);
    }

    /**
     * Three outcomes: NOT_SUPPORTED_BY_DEVICE with no ConnectivityManager, NO_NETWORK with no
     * active or connecting network, and otherwise type, optional subtype and state joined by
     * underscores. For example, "MOBILE_LTE_CONNECTED", or "WIFI_CONNECTING" when the subtype name
     * is empty.
     */
    protected void addConnectivityType(bc event, Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            event.a("connectivity_type", "NOT_SUPPORTED_BY_DEVICE");
        } else {
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
                event.a("connectivity_type", "NO_NETWORK");
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(activeNetwork.getTypeName()).append("_");
                if (!Strings.isNullOrEmpty(activeNetwork.getSubtypeName())) {
                    builder.append(activeNetwork.getSubtypeName()).append("_");
                }
                builder.append(activeNetwork.isConnected() ? "CONNECTED" : "CONNECTING");
                event.a("connectivity_type", builder.toString());
            }
        }
    }
}
