/*
 * Copies configuration values into stored preferences from two sources: a JSON resource bundled
 * with the app, which loadInitialConfig applies at most once per app version, and a server fetch
 * run on the executor. Server refreshes enter through refreshConfigIfSession or refreshConfig,
 * which apply the session-cookie and throttle checks before fetchConfig hands the partner host and
 * cookie to a ConfigFetchTask. The read and apply helpers each copy one JSON key into PrefsStore
 * under the same name unless a storage key is given, and gatekeeper results are written through
 * gkEditor.
 */
package com.sybera.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import okhttp3.OkHttpClient;
import com.facebook.gk.store.k;
import com.facebook.gk.store.o;
import com.google.common.base.Strings;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigFetcher {

    /**
     * refreshConfigIfSession treats a null or empty result as no session.
     */
    public static String getSessionCookie(Context context) {
        return PrefsStore.getString(context, PrefsStore.KEY_SESSION_COOKIE);
    }

    static final Class TAG = ConfigFetcher.class;

    protected final Context context;
    private final ExecutorService executor;
    final OkHttpClient httpClient;
    final AppDependencies appDependencies;
    AttemptThrottle fetchThrottle;
    final k gkStore;
    private final o gkEditor;

    @SuppressLint("SharedPreferencesUse")
    public ConfigFetcher(final Context context,
                         final AppDependencies appDependencies,
                         final OkHttpClient httpClient,
                         final k gkStore,
                         final o gkEditor,
                         final ExecutorService executor) {
        this.context = context;
        this.appDependencies = appDependencies;
        this.httpClient = httpClient;
        this.gkEditor = gkEditor;
        this.gkStore = gkStore;
        this.executor = executor;

        // Read once, when the fetcher is built; defaults to 600 seconds when the pref is unset.
        long configRefreshFrequencySecs =  PrefsStore.getPrefs(context).getLong("config_refresh_frequency_secs", 600);

        // The window is given in milliseconds, so the default 600 s becomes 600000 ms, along with
        // a pref key name and the wall clock as time source.
        fetchThrottle = new AttemptThrottle(
                context,
                "last_fetch_config_attempt_ts",
                configRefreshFrequencySecs * 1000L,
                com.facebook.common.time.SystemWallClock.getInstance()::currentTimeMillis);
    }

    @SuppressLint("BadMethodUse-java.lang.Thread.start")
    private void fetchConfig(String sessionCookie) {
        // Without a stored partner host there is no server to ask, so the call only logs and
        // returns.
        String partnerHost = PrefsStore.getString(context, PrefsStore.KEY_PARTNER_HOST);
        if (Strings.isNullOrEmpty(partnerHost)) {
            com.facebook.b.a.a_2.c(TAG, "No partner defined, not fetching config.");
            return;
        }
        // The fetch runs on the injected executor, so this method returns before it finishes.
        executor.execute(new ConfigFetchTask(this, partnerHost, sessionCookie));
    }

    private void applyConfigObject(JSONObject input) {
        // Every top-level key goes through applyValue, so nested objects and arrays are only
        // logged, never stored.
        for (Iterator<String> keyIterator = input.keys(); keyIterator.hasNext(); ) {
            applyValue(input, keyIterator.next());
        }
    }

    /**
     * readString removes a pref when its key is absent or null, so an update URI missing from the
     * config clears the stored one.
     */
    final void applyUpdateUrls(JSONObject configObject) {
        readString(configObject, "app_update_info_uri");
        readString(configObject, "app_update_download_uri");
    }

    private JSONObject readInitialConfig() {
        // A missing resource, empty text or invalid JSON all end in null.
        final InputStream in = getClass().getClassLoader().getResourceAsStream("META-INF/FBMETA");
        if (null != in) {
            // Closing the scanner closes the resource stream too.
            try (Scanner scanner = new Scanner(in).useDelimiter("\\A")) {
                // The \\A delimiter makes the whole stream one token, so next() yields the full
                // file text.
                if (scanner.hasNext()) {
                    String valueStr = scanner.next();
                    if (!Strings.isNullOrEmpty(valueStr)) {
                        try {
                            return new JSONObject(valueStr);
                        } catch (JSONException e) {
                            SystemUtil.reportSoftError(TAG, e);
                            com.facebook.b.a.a_2.c(TAG, e,
                                    "Error parsing the initial config! %s", valueStr);
                        }
                    }
                }
            }
        }
        return null;
    }

    final void applyGatekeepers(JSONObject config)
            throws JSONException {
        // optJSONArray gives null when the key is absent or not an array; nothing is written then.
        final JSONArray gkResults = config.optJSONArray("gk_results");
        if (gkResults == null) {
            com.facebook.b.a.a_2.e(TAG, "Got null GK results array");
            return;
        }
        // The array length must equal gkStore.a(); on a mismatch nothing is written through
        // gkEditor.
        if (gkResults.length() != gkStore.a()) {
            com.facebook.b.a.a_2.e(TAG, "Wrong number of GKs received");
            return;
        }
        final boolean[] gkBooleans = new boolean[gkResults.length()];

        // All entries are read before anything is written, so a non-boolean entry throws
        // JSONException out of the method and no partial set is stored.
        for (int i = 0; i < gkResults.length(); i++) {
            gkBooleans[i] = gkResults.getBoolean(i);
        }
        com.facebook.b.a.a_2.b(TAG, "Got fresh GKs!");
        gkEditor.a().a(gkBooleans).a();
    }

    final void applyMonitoringConfig(JSONObject config) throws JSONException {
        // Each monitoring key is stored only when present, so absent keys keep their previous
        // stored values; a value that cannot be read as the needed type throws JSONException.
        if (config.has("monitoring_test_frequency_secs")) {
            final long testPeriod = config.getLong("monitoring_test_frequency_secs");
            com.facebook.b.a.a_2.c(TAG, "Fetched fresh configuration from server, " +
                    "monitoringTestFrequencySecs=%d", testPeriod);
            PrefsStore.putLong(context, "monitoring_test_frequency_secs", testPeriod);
        }
        if (config.has("monitoring_test_exact_alarm")) {
            final boolean exactAlarm = config.getBoolean("monitoring_test_exact_alarm");
            com.facebook.b.a.a_2.c(TAG, "Fetched fresh configuration from server, " +
                    "useExactAlarm=%b", exactAlarm);
            PrefsStore.putBoolean(context, "monitoring_test_exact_alarm", exactAlarm);
        }
        if (config.has("monitoring_test_enabled")) {
            final boolean testEnabled = config.getBoolean("monitoring_test_enabled");
            com.facebook.b.a.a_2.c(TAG, "Fetched fresh configuration from server, " +
                    "monitoringTestEnabled=%b", testEnabled);
            PrefsStore.putBoolean(context, "monitoring_test_enabled", testEnabled);
        }
    }

    protected Boolean readBoolean(JSONObject config, String key) throws JSONException {
        return readBoolean(config, key, key);
    }

    /**
     * Returns the value, or null when the key is absent, leaving the stored pref untouched; an
     * explicit JSON null throws JSONException instead of clearing it. storageKey lets the pref
     * name differ from the JSON key.
     */
    protected Boolean readBoolean(JSONObject config, String key, String storageKey)
            throws JSONException {
        if (config.has(key)) {
            final boolean val = config.getBoolean(key);
            com.facebook.b.a.a_2.c(TAG, "Fetched fresh configuration from server, %s=%b",
                    key, val);
            PrefsStore.putBoolean(context, storageKey, val);
            return val;
        } else {
            return null;
        }
    }

    public void loadInitialConfig() {
        String appVer = VersionUtils.getAppVersion(context);
        String lastInitVer = PrefsStore
                .getString(context, "last_version_loaded_initial_config");
        // A first run has no stored version, so equals fails and loading proceeds; the version is
        // recorded only after the config is applied, so a missing or unreadable resource is tried
        // again on the next call.
        if (appVer.equals(lastInitVer)) {
            com.facebook.b.a.a_2.b(TAG,
                    "Already loaded initial configuration in this version, skipping");
            return;
        }
        com.facebook.b.a.a_2.c(TAG, "Trying to load initial configuration");
        JSONObject config = readInitialConfig();
        if (config == null) {
            com.facebook.b.a.a_2.d(TAG, "Couldn't read initial config");
            return;
        }
        applyConfigObject(config);
        PrefsStore.putString(context, "last_version_loaded_initial_config", appVer);
    }

    public void refreshConfigIfSession(final Context context, final boolean ignoreThrottle, final boolean isSilentUpdate) {
        String sessionCookie = getSessionCookie(context);
        // Only silent updates need a session; a non-silent refresh goes ahead with a null or empty
        // cookie.
        if (isSilentUpdate && TextUtils.isEmpty(sessionCookie)) {
            com.facebook.b.a.a_2.c(TAG, "Skipping configuration loading, no session cookie!");
            return;
        }

        refreshConfig(sessionCookie, ignoreThrottle);
    }

    public void refreshConfig(String sessionCookie, boolean ignoreThrottle) {
        // ignoreThrottle skips the recent-attempt check; otherwise a recent attempt suppresses
        // this fetch and only logs.
        if (!ignoreThrottle && fetchThrottle.wasRecentlyAttempted()) {
            com.facebook.b.a.a_2.c(TAG,
                    "An attempt to fetch configuration done recently, not trying again.");
        } else {
            fetchConfig(sessionCookie);
        }
    }

    protected abstract void applyConfig(JSONObject config) throws JSONException;

    protected Long readLong(JSONObject config, String key) throws JSONException {
        return readLong(config, key, key);
    }

    /**
     * Same rules as readBoolean: an absent key returns null and keeps the stored pref, a JSON null
     * throws, and a double such as 2.9 is stored as 2.
     */
    protected Long readLong(JSONObject config, String key, String storageKey)
            throws JSONException {
        if (config.has(key)) {
            final long val = config.getLong(key);
            com.facebook.b.a.a_2.c(TAG, "Fetched fresh configuration from server, %s=%d",
                    key, val);
            PrefsStore.putLong(context, storageKey, val);
            return val;
        } else {
            return null;
        }
    }

    protected void onConfigApplied() {
    }

    protected void applyValue(JSONObject config, String key) {
        applyValue(config, key, key);
    }

    /**
     * Stores by the value's runtime type: JSON null removes the pref, Boolean and String are
     * stored as is, Integer and Long become a long pref, and any other type, such as Double or a
     * nested object, is only logged.
     */
    protected void applyValue(JSONObject config, String key, String storageKey) {
        Object value;
        try {
            // get throws when the key is absent; applyConfigObject only passes keys taken from the
            // object itself.
            value = config.get(key);
        } catch (JSONException e) {
            SystemUtil.reportSoftError(TAG, e);
            com.facebook.b.a.a_2.c(TAG, e, "Error parsing config, should never happen. %s", key);
            return;
        }
        com.facebook.b.a.a_2.b(TAG, "Fetched fresh configuration from server, %s=%s [%s]",
                key, value, value.getClass());
        if (JSONObject.NULL.equals(value)) {
            com.facebook.b.a.a_2.c(TAG, "Clearing %s", key);
            PrefsStore.remove(context, storageKey);
        } else if (value.getClass().equals(Boolean.class)) {
            PrefsStore.putBoolean(context, storageKey, (Boolean) value);
        } else if (value.getClass().equals(String.class)) {
            PrefsStore.putString(context, storageKey, (String) value);
        } else if (value.getClass().equals(Integer.class)) {
            // Small whole numbers parse as Integer, so they are widened, e.g. 600 is stored as the
            // long 600, the same pref type as a parsed Long.
            PrefsStore.putLong(context, storageKey, Long.valueOf((Integer) value));
        } else if (value.getClass().equals(Long.class)) {
            PrefsStore.putLong(context, storageKey, (Long) value);
        } else {
                com.facebook.b.a.a_2.a(TAG, "Unsupported pref type received %s", value.getClass());
        }
    }

    protected String readString(JSONObject config, String key) {
        return readString(config, key, key);
    }

    /**
     * Unlike readBoolean and readLong, an absent key counts as null here: isNull is true for both,
     * so the pref is removed and null returned.
     */
    protected String readString(JSONObject config, String key, String storageKey) {
        String result = null;
        if (config.isNull(key)) {
            com.facebook.b.a.a_2.c(TAG, "Cleared value from configuration, %s", key);
            PrefsStore.remove(context, storageKey);
        } else {
            try {
                result = config.getString(key);
            } catch (JSONException e) {
                SystemUtil.reportSoftError(TAG, e);
                com.facebook.b.a.a_2.c(TAG, e,
                        "Error parsing key %s from config, should never happen.", key);
                return result;
            }
            com.facebook.b.a.a_2.c(TAG, "Fetched fresh configuration from server, %s=%s",
                    key, result);
            PrefsStore.putString(context, storageKey, result);
        }
        return result;
    }
}
