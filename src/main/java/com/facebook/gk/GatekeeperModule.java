/*
 * Wires the main gatekeeper store and its helpers into the injector. Each provide method lazily
 * builds one process-wide instance in a volatile static field under a class-level lock. Each get
 * method looks a service up by its key in GatekeeperBindings. The store is built from the context,
 * the defaults and the timed local store, all resolved through those lookups before the store
 * itself is constructed. The overrides binding is served by the store object itself.
 */
package com.facebook.gk;

import android.content.Context;

import com.facebook.f.ag;
import com.facebook.f.am;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.f.i;
import com.facebook.gk.store.DefaultSource;
import com.facebook.gk.store.GatekeeperConfig;
import com.facebook.gk.store.GatekeeperOverrides;
import com.facebook.gk.store.GatekeeperStore;
import com.facebook.gk.store.GatekeeperWriter;
import com.facebook.gk.store.SessionStore;
import com.facebook.gk.store.TimedStore;
import com.facebook.gk.timedstore.TimedGatekeeperStore;

import javax.inject.Singleton;

@i
public class GatekeeperModule extends ag {
  
  /**
   * Set once by provideGatekeeperStore and read without the lock on later calls; volatile so that
   * the unlocked read sees a fully built store.
   */
  private static volatile GatekeeperStore gatekeeperStore;
  
  private static volatile TimedStore localStore;
  
  private static volatile DefaultSource defaultSource;
  
  /**
   * Returns its argument unchanged, so the overrides are the store seen through the
   * GatekeeperOverrides type.
   */
  static GatekeeperOverrides toOverrides(GatekeeperStore store) {
    return store;
  }
  
  @Singleton
  static DefaultSource provideDefaultSource() {
    return new GatekeeperDefaults();
  }
  
  @Singleton
  static GatekeeperStore createStore(
      Context context,
      DefaultSource defaults,
      TimedStore localStore) {
    // The main store gets the context as passed in, while the sessionless module passes the
    // application context and uses the sessionless builder.
    return GatekeeperStore.newBuilder(
        context)
        .setDefaults(defaults)
        .setTimedStore(localStore)
        .build();
  }
  
  /**
   * Double-checked: the volatile read skips the lock once the field is set. The lock is
   * GatekeeperStore.class, also held by GkSessionlessModule.provideStore, so the two creations
   * serialize. Creation runs only when bx.a returns non-null, and guard.a() runs in finally even
   * if it throws; the field then stays null and the next call tries again.
   */
  public static final GatekeeperStore provideGatekeeperStore(bl injector) {
    if (gatekeeperStore == null) {
      synchronized (GatekeeperStore.class) {
        bx guard =bx.a(gatekeeperStore, injector);
        if (guard != null) {
          try {
            bl appInjector = injector.d();
            // Arguments resolve left to right through appInjector. The context comes from am.g,
            // then the defaults and the timed store come through their binding keys rather than
            // the static fields of this class.
            gatekeeperStore = createStore(am.g(appInjector), getDefaultSource(appInjector), getLocalStore(appInjector));
          } finally {
            guard.a();
          }
        }
      }
    }
    return gatekeeperStore;
  }
  
  public static final GatekeeperOverrides provideOverrides(bl injector) {
    return toOverrides(getGatekeeperStore(injector));
  }
  
  @Singleton
  static TimedStore createLocalStore() {
    // Every timing call this store makes passes this name, which differs from the sessionless
    // store's "SessionlessGatekeeperStore".
    return new TimedGatekeeperStore("GatekeeperStore");
  }
  
  public static final TimedStore provideLocalStore(bl injector) {
    if (localStore == null) {
      // Locks TimedStore.class, the same lock that GkSessionlessModule.provideLocalStore takes, so
      // the two local stores are never created at the same time.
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
  
  public static final DefaultSource provideDefaults(bl injector) {
    if (defaultSource == null) {
      // Locks DefaultSource.class, which GkSessionlessModule.provideDefaultSource also takes; the
      // stored value is a GatekeeperDefaults instance.
      synchronized (DefaultSource.class) {
        bx guard =bx.a(defaultSource, injector);
        if (guard != null) {
          try {
            injector.d();
            defaultSource = provideDefaultSource();
          } finally {
            guard.a();
          }
        }
      }
    }
    return defaultSource;
  }
  
  /**
   * Injectors.
   */
  
  public static final GatekeeperStore getGatekeeperStore(bl injector) {
    // Each getter casts whatever com.facebook.g.f.a returns for its GatekeeperBindings key, so a
    // binding of the wrong type fails here with a ClassCastException.
    return (GatekeeperStore) com.facebook.g.f.a(GatekeeperBindings.storeContextBinding, injector);
  }
  
  public static final GatekeeperOverrides getOverrides(bl injector) {
    return (GatekeeperOverrides) com.facebook.g.f.a(GatekeeperBindings.overrideBinding, injector);
  }
  
  public static final TimedStore getLocalStore(bl injector) {
    return (TimedStore) com.facebook.g.f.a(GatekeeperBindings.storeBinding, injector);
  }
  
  public static final SessionStore getSessionStore(bl injector) {
    return (SessionStore) com.facebook.g.f.a(GatekeeperBindings.sessionBinding, injector);
  }
  
  public static final GatekeeperConfig getConfig(bl injector) {
    return (GatekeeperConfig) com.facebook.g.f.a(GatekeeperBindings.configBinding, injector);
  }
  
  public static final DefaultSource getDefaultSource(bl injector) {
    return (DefaultSource) com.facebook.g.f.a(GatekeeperBindings.defaultsBinding, injector);
  }
  
  public static final GatekeeperWriter getWriter(bl injector) {
    return (GatekeeperWriter) com.facebook.g.f.a(GatekeeperBindings.writerBinding, injector);
  }
}
