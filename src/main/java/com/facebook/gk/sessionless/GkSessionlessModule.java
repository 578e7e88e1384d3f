/*
 * Wires the sessionless gatekeeper store, its defaults and its timed local store into the
 * injector, in the same pattern as GatekeeperModule but with keys from SessionlessBindings and the
 * @Sessionless qualifier. Each provide method builds one process-wide instance lazily, under a
 * class-level lock shared with the matching GatekeeperModule method. The store is built from the
 * defaults and local store obtained through binding lookups. The nested injector class keeps a bk
 * built from an injector and uses it to fetch a GatekeeperWriter.
 */
package com.facebook.gk.sessionless;

import android.content.Context;

import com.facebook.f.ag;
import com.facebook.f.am;
import com.facebook.f.bc;
import com.facebook.f.bk;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.f.g;
import com.facebook.f.i;
import com.facebook.g.j;
import com.facebook.gk.store.DefaultSource;
import com.facebook.gk.store.GatekeeperOverrides;
import com.facebook.gk.store.GatekeeperStore;
import com.facebook.gk.store.GatekeeperWriter;
import com.facebook.gk.store.SessionStore;
import com.facebook.gk.store.TimedStore;
import com.facebook.gk.timedstore.TimedGatekeeperStore;

import javax.inject.Singleton;

@i
@com.facebook.a.a.a_2
public class GkSessionlessModule extends ag {
  
  /**
   * Each of these three fields is written once under its lock and read without the lock
   * afterwards.
   */
  private static volatile DefaultSource defaults;
  
  private static volatile GatekeeperStore store;
  
  private static volatile TimedStore localStore;
  
  @Sessionless
  static GatekeeperOverrides toOverrides(@Sessionless GatekeeperStore store) {
    // Returns the same object, so the sessionless overrides are the sessionless store itself.
    return store;
  }
  
  @Sessionless
  @Singleton
  static DefaultSource provideDefaults() {
    return new SessionlessGatekeeperDefaults();
  }
  
  public static final DefaultSource provideDefaultSource(bl injector) {
    if (defaults == null) {
      // Uses the same DefaultSource.class lock as GatekeeperModule.provideDefaults, so the two
      // defaults objects are created one at a time.
      synchronized (DefaultSource.class) {
        bx guard =bx.a(defaults, injector);
        if (guard != null) {
          try {
            injector.d();
            defaults = provideDefaults();
          } finally {
            guard.a();
          }
        }
      }
    }
    return defaults;
  }
  
  @Sessionless
  @Singleton
  static GatekeeperStore createStore(
      Context context,
      @Sessionless DefaultSource defaults,
      @Sessionless TimedStore localStore) {
    return GatekeeperStore.newSessionlessBuilder(
        context.getApplicationContext())
        .setDefaults(defaults)
        .setTimedStore(localStore)
        .build();
  }
  
  /**
   * Shares the GatekeeperStore.class lock with GatekeeperModule.provideGatekeeperStore;
   * dependencies are resolved through appInjector.
   */
  public static final GatekeeperStore provideStore(bl injector) {
    if (store == null) {
      synchronized (GatekeeperStore.class) {
        bx guard =bx.a(store, injector);
        if (guard != null) {
          try {
            bl appInjector = injector.d();
            // The context comes from am.g. The defaults and the local store go through this
            // module's getters, and so come from the sessionless keys rather than from the fields
            // above.
            store = createStore(am.g(appInjector), getDefaultSource(appInjector), getLocalStore(appInjector));
          } finally {
            guard.a();
          }
        }
      }
    }
    return store;
  }
  
  @Sessionless
  @Singleton
  static TimedStore createLocalStore() {
    // Every timing call of this store passes this name, which differs from the main store's
    // "GatekeeperStore".
    return new TimedGatekeeperStore("SessionlessGatekeeperStore");
  }
  
  public static final GatekeeperOverrides provideOverrides(bl injector) {
    return toOverrides(getStore(injector));
  }
  
  public static final TimedStore provideLocalStore(bl injector) {
    if (localStore == null) {
      // TimedStore.class is also the lock that GatekeeperModule.provideLocalStore takes.
      synchronized (TimedStore.class) {
        bx guard =bx.a(localStore, injector);
        if (guard != null) {
          try {
            injector.d();
            localStore = createLocalStore();
          } finally {
            guard.a();
          }
        }
      }
    }
    return localStore;
  }
  
  /**
   * Injectors.
   */
  
  public static final DefaultSource getDefaultSource(bl injector) {
    // These getters use keys from SessionlessBindings rather than GatekeeperBindings, and cast
    // what com.facebook.g.f.a returns.
    return (DefaultSource) com.facebook.g.f.a(SessionlessBindings.defaultsBinding, injector);
  }
  
  public static final GatekeeperStore getStore(bl injector) {
    return (GatekeeperStore) com.facebook.g.f.a(SessionlessBindings.storeContextBinding, injector);
  }
  
  public static final GatekeeperOverrides getOverrides(bl injector) {
    return (GatekeeperOverrides) com.facebook.g.f.a(SessionlessBindings.overrideBinding, injector);
  }
  
  public static final TimedStore getLocalStore(bl injector) {
    return (TimedStore) com.facebook.g.f.a(SessionlessBindings.storeBinding, injector);
  }
  
  public static final SessionStore getSessionStore(bl injector) {
    return (SessionStore) com.facebook.g.f.a(SessionlessBindings.sessionBinding, injector);
  }
  
  /**
   * Lets code holding only a Context fetch the sessionless GatekeeperWriter: construction binds
   * the instance, and getGatekeeperWriter then resolves the writer key through bindings.
   */
  @com.facebook.a.a.a_2
  public static class GkSessionlessModuleSelendroidInjector implements g {
    private bk bindings;
  
    @com.facebook.a.a.a_2
    public GkSessionlessModuleSelendroidInjector(Context context) {
      GkSessionlessModuleSelendroidInjector.bindInjector(context, this);
    }
  
    private final static void bindInjector(final Context context, final GkSessionlessModuleSelendroidInjector instance) {
      // When j.a is true, the members are set right here from bc.get(context); otherwise binding
      // is handed to bc.a with the class, the instance and the context.
      if (j.a) {
        injectMembers(bc.get(context), instance);
      } else {
        bc.a(GkSessionlessModuleSelendroidInjector.class, instance, context);
      }
    }
  
    public final static void injectMembers(bl injector, GkSessionlessModuleSelendroidInjector self) {
      // bindings must be set before getGatekeeperWriter is called, because the writer lookup reads
      // it.
      self.bindings = new bk(0, injector);
      self.onBound();
    }
  
    final void onBound() {
    }
  
    @com.facebook.a.a.a_2
    public GatekeeperWriter getGatekeeperWriter() {
      return (GatekeeperWriter)bc.a(SessionlessBindings.writerBinding, bindings);
    }
  }
}
