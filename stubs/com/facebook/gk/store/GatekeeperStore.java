/*
 * Stand-in for the maker's gatekeeper store. Gatekeepers are read by index (the position in the
 * DefaultSource's name list) or by name. A gatekeeper's value is its override when one is set,
 * else the value the remote config sent (gk_results), else unset, where get gives the caller's
 * default. Values and overrides live in the builder's SharedPreferences file, read when the store
 * is built; the TimedStore times loading and saving. The store is its own overrides, session
 * store (config values, through the o editor) and writer (overrides, through GatekeeperWriter).
 */
package com.facebook.gk.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GatekeeperStore implements GatekeeperOverrides, SessionStore, GatekeeperWriter, j {
  private static final String OVERRIDE = "override:";

  private final SharedPreferences prefs;
  private final List<String> names;
  private final TimedStore timedStore;
  private final TriState[] values;
  private final TriState[] overrides;
  private final List<StoreListener> listeners = new CopyOnWriteArrayList<>();

  public static Builder newBuilder(Context context) {
    return new Builder(context, "gatekeepers");
  }

  public static Builder newSessionlessBuilder(Context context) {
    return new Builder(context, "sessionless_gatekeepers");
  }

  GatekeeperStore(SharedPreferences prefs, List<String> names, TimedStore timedStore) {
    this.prefs = prefs;
    this.names = names;
    this.timedStore = timedStore;
    values = new TriState[names.size()];
    overrides = new TriState[names.size()];
    timedStore.startLoad();
    try {
      for (int i = 0; i < values.length; i++) {
        values[i] = read(names.get(i));
        overrides[i] = read(OVERRIDE + names.get(i));
      }
    } finally {
      timedStore.endLoad();
    }
  }

  private TriState read(String key) {
    return prefs.contains(key) ? TriState.of(prefs.getBoolean(key, false)) : TriState.UNSET;
  }

  public boolean get(int index, boolean def) {
    return a(index).b(def);
  }

  @Override
  public boolean a(int index, boolean def) {
    return get(index, def);
  }

  @Override
  public synchronized TriState a(int index) {
    return overrides[index].a() ? overrides[index] : values[index];
  }

  @Override
  public TriState a(String name) {
    int index = names.indexOf(name);
    return index < 0 ? TriState.UNSET : a(index);
  }

  @Override
  public void register(StoreListener listener) {
    listeners.add(listener);
  }

  @Override
  public Edit a() {
    return new Edit();
  }

  @Override
  public Edit b() {
    return new Edit();
  }

  /** Collects values (key: name) and overrides (key: OVERRIDE + name) until committed. */
  public class Edit implements o.ConfigEditor, GatekeeperWriter.OverrideEditor {
    private final Map<String, Boolean> writes = new LinkedHashMap<>();

    @Override
    public Edit a(boolean[] config) {
      for (int i = 0; i < config.length; i++) {
        writes.put(names.get(i), config[i]);
      }
      return this;
    }

    @Override
    public Edit b(String name, boolean value) {
      writes.put(OVERRIDE + name, value);
      return this;
    }

    @Override
    public void a() {
      a(true);
    }

    @Override
    public void a(boolean save) {
      List<Integer> changed = new ArrayList<>();
      synchronized (GatekeeperStore.this) {
        for (int i = 0; i < names.size(); i++) {
          TriState before = GatekeeperStore.this.a(i);
          Boolean value = writes.get(names.get(i));
          if (value != null) {
            values[i] = TriState.of(value);
          }
          Boolean override = writes.get(OVERRIDE + names.get(i));
          if (override != null) {
            overrides[i] = TriState.of(override);
          }
          if (GatekeeperStore.this.a(i) != before) {
            changed.add(i);
          }
        }
      }
      if (save) {
        timedStore.save();
        try {
          SharedPreferences.Editor editor = prefs.edit();
          for (Map.Entry<String, Boolean> write : writes.entrySet()) {
            editor.putBoolean(write.getKey(), write.getValue());
          }
          editor.commit();
        } finally {
          timedStore.endSave();
        }
      }
      for (int index : changed) {
        for (StoreListener listener : listeners) {
          listener.onChanged(GatekeeperStore.this, index);
        }
      }
    }
  }

  public static class Builder {
    private final Context context;
    private final String fileName;
    private DefaultSource defaults;
    private TimedStore timedStore;

    Builder(Context context, String fileName) {
      this.context = context;
      this.fileName = fileName;
    }

    public Builder setDefaults(DefaultSource defaults) {
      this.defaults = defaults;
      return this;
    }

    public Builder setTimedStore(TimedStore timedStore) {
      this.timedStore = timedStore;
      return this;
    }

    public GatekeeperStore build() {
      return new GatekeeperStore(
          context.getSharedPreferences(fileName, Context.MODE_PRIVATE),
          defaults.getGatekeeperNames(),
          timedStore);
    }
  }
}
