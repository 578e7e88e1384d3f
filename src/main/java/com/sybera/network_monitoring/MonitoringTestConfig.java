/*
 * Stores and supplies the list of network monitoring tests. updateConfig takes the
 * test_configuration array from a client configuration and saves its JSON text to preferences if
 * at least one entry parses. getTests re-parses the stored text on every call and falls back to
 * the built-in list when nothing usable is stored. Each successful parse also replaces that
 * in-memory fallback.
 */
package com.sybera.network_monitoring;

import android.content.Context;

import com.sybera.common.PrefsStore;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MonitoringTestConfig {
    private static final Class tag = MonitoringTestConfig.class;

    /**
     * Fallback of one ICMP ping test, replaced in memory by every non-empty parse but never
     * persisted.
     */
    private static MonitoringTestParcelable[] defaultTests =
            {
                new MonitoringTestParcelable("ping.ICMPPing", new String[]{"www.ping-target.example"})
            };

    /**
     * Returns null rather than an empty array when the key is absent, so updateConfig leaves the
     * stored configuration unchanged.
     */
    private static JSONArray getTestConfigArray(JSONObject object) throws JSONException {
        if (!object.has("test_configuration")) {
            com.facebook.b.a.a_2.b(tag, "Got client configuration without network tests");
            return null;
        }

        return object.getJSONArray("test_configuration");
    }

    private static void saveTestConfig(final Context context, final JSONArray jsonArray) {
        PrefsStore.putString(context, "network_tests", jsonArray.toString());
    }

    public static void updateConfig(final Context context, JSONObject clientConfig) throws JSONException {
        JSONArray config = getTestConfigArray(clientConfig);
        if (config != null && parseTests(config) != null) {
            saveTestConfig(context, config);
        }
    }

    /**
     * Called from the test runner service to get the current scheduled test list.
     */
    public static MonitoringTestParcelable[] getTests(final Context context) {
        final MonitoringTestParcelable[] parsed = loadStoredTests(context);
        return (parsed == null) ? defaultTests : parsed;
    }

    /**
     * Parses each entry on its own: a malformed one is logged and skipped, and one missing name or
     * params is dropped silently. For example, three entries with one malformed give a two-element
     * array; if none survive, the result is null.
     */
    private static MonitoringTestParcelable[] parseTests(JSONArray jsonTests) {
        Vector parsedTests = new Vector();
        for (int i = 0; i < jsonTests.length(); ++i) {
            try {
                JSONObject test = jsonTests.getJSONObject(i);
                MonitoringTestParcelable parsed = parseTest(test);
                if (parsed != null) {
                    parsedTests.add(parsed);
                }
            } catch (JSONException e) {
                com.facebook.b.a.a_2.c(tag,"Error processing network test", e);
                continue;
            }
        }
        if (parsedTests.isEmpty()) {
            return null;
        }

        MonitoringTestParcelable[] tests
                = (MonitoringTestParcelable[]) parsedTests.toArray(
                        new MonitoringTestParcelable[parsedTests.size()]);
        // Done on every successful parse, including the ones that run inside updateConfig and
        // loadStoredTests.
        defaultTests = tests;
        return tests;
    }

    private static MonitoringTestParcelable parseTest(JSONObject jsonTest) throws JSONException {
        // Both keys must be present. A params value that is present but not an array throws
        // JSONException, which parseTests catches.
        if (!jsonTest.has("name") || !jsonTest.has("params")) {
            return null;
        }

        String name = jsonTest.getString("name");

        // Parse params.
        JSONArray jsonParams = jsonTest.getJSONArray("params");
        String[] params = new String[jsonParams.length()];
        for (int i = 0; i < jsonParams.length(); ++i) {
            params[i] = jsonParams.getString(i);
        }

        // Logs only the first param, or null when the list is empty.
        com.facebook.b.a.a_2.b(tag, "Parsed dynamic test %s: %s", name, params.length > 0 ? params[0] : null);
        return new MonitoringTestParcelable(name, params);
    }

    /**
     * Returns null when nothing is stored, when the stored text is not a JSON array, or when none
     * of its entries parse.
     */
    private static MonitoringTestParcelable[] loadStoredTests(final Context context) {
        String lastConfig = PrefsStore.getString(context, "network_tests");
        if (lastConfig == null) {
            return null;
        }

        try {
            return parseTests(new JSONArray(lastConfig));
        } catch (JSONException e) {
            com.facebook.b.a.a_2.c(tag, "Could not get last stored configuration", e);
            return null;
        }
    }
}
