/*
 * Builds a debug settings screen at runtime with two categories. The first lists dynamic
 * gatekeepers, each toggled by a click. The second lists every stored shared preference, where
 * string values can be edited and other types are only shown. The injected gatekeeper fields are
 * shared with GatekeeperToggleListener and PrefChangeListener, which hold this fragment and read
 * and write through it. Injection has to finish in onCreate before either category is built, since
 * both the builders and the listeners read those fields.
 */
package com.sybera.common;

import android.content.Context;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.gk.store.GatekeeperWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class DebugPreferenceFragment extends PreferenceFragment {
    static final Class LOG_TAG = DebugPreferenceFragment.class;
    private com.facebook.gk.store.k gatekeeperStore;
    com.facebook.gk.store.t gatekeepers;
    GatekeeperWriter gatekeeperWriter;

    /**
     * The summary shows the gatekeeper's current state as text, and GatekeeperToggleListener
     * rewrites it after each toggle.
     */
    private Preference createGatekeeperPreference(String gatekeeperName) {
        Preference preference = new Preference(getActivity());
        preference.setOnPreferenceClickListener(new GatekeeperToggleListener(this, gatekeeperName));
        preference.setTitle(gatekeeperName);
        preference.setSummary(this.gatekeepers.a(gatekeeperName).toString());
        return preference;
    }

    /**
     * No listener is attached, so non-string values such as booleans or numbers appear as
     * read-only rows.
     */
    private Preference createSharedPrefPreference(String key, String value) {
        Preference preference = new Preference(getActivity());
        preference.setTitle(key);
        preference.setSummary(value);
        preference.setDefaultValue(value);
        return preference;
    }

    private static final void injectDependencies(Context context, DebugPreferenceFragment target) {
        if (com.facebook.g.j.a) {
            injectDependenciesFromProvider(bc.get(context), target);
        } else {
            bc.a(DebugPreferenceFragment.class, target, context);
        }
    }

    public static final void injectDependenciesFromProvider(bl injector, DebugPreferenceFragment instance) {
        instance.gatekeeperStore = com.facebook.gk.GatekeeperModule.getConfig(injector);
        instance.gatekeepers = com.facebook.gk.GatekeeperModule.getOverrides(injector);
        instance.gatekeeperWriter = com.facebook.gk.GatekeeperModule.getWriter(injector);
    }

    /**
     * Edits are committed under the same key by PrefChangeListener. The current value becomes the
     * dialog's starting text.
     */
    private Preference createEditTextPreference(String key, String value) {
        EditTextPreference preference = new EditTextPreference(getActivity());
        preference.setOnPreferenceChangeListener(new PrefChangeListener(this, key));
        preference.setTitle(key);
        preference.setSummary(value);
        preference.setDefaultValue(value);
        return preference;
    }

    private void addSharedPrefsCategory() {
        PreferenceCategory prefCategory = new PreferenceCategory(getActivity());
        prefCategory.setTitle("Shared Preferences");
        getPreferenceScreen().addPreference(prefCategory);
        // Rows appear in whatever order the returned map iterates, and an empty map leaves only
        // the category title.
        Iterator it = PrefsStore.getPrefs(getActivity()).getAll().entrySet().iterator();
        while (it.hasNext()) {
            Preference preference;
            Map.Entry entry = (Map.Entry) it.next();
            // String values are editable, all others are shown read-only
            if (entry.getValue() instanceof String) {
                preference = createEditTextPreference((String) entry.getKey(), entry.getValue().toString());
            } else {
                preference = createSharedPrefPreference((String) entry.getKey(), entry.getValue().toString());
            }
            prefCategory.addPreference(preference);
        }
    }

    private void addGatekeeperCategory() {
        PreferenceCategory gkCategory = new PreferenceCategory(getActivity());
        gkCategory.setTitle("Dynamic Gatekeepers");
        getPreferenceScreen().addPreference(gkCategory);
        // Each name in the returned list becomes one clickable row, and an empty list leaves the
        // category with just its title.
        ArrayList dynamicGKs = this.gatekeeperStore.b();
        int i = 0;
        int len = dynamicGKs.size();
        while (i < len) {
            gkCategory.addPreference(createGatekeeperPreference((String) dynamicGKs.get(i)));
            i++;
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which onCreate hands to injection as the context.
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the categories are built, because the row builders
        // and listeners read the injected fields.
        injectDependencies(getContext(), this);
        super.onCreate(savedInstanceState);
        // A fresh screen is created on every create, so rows always reflect the current stored
        // state rather than a static layout.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
        addGatekeeperCategory();
        addSharedPrefsCategory();
    }
}
