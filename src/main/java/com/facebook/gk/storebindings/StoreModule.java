/*
 * Creates the two executor-backed gatekeeper stores, main and sessionless, each once per process
 * under the ExecutorGatekeeperStore.class lock. Each store gets the store executor and is
 * registered with its matching SessionStore before it is handed out. The main store's SessionStore
 * comes from GatekeeperModule's getter and the sessionless one's from GkSessionlessModule's
 * getter.
 */
package com.facebook.gk.storebindings;

import com.facebook.common.executors.ExecutorInjectors;
import com.facebook.common.executors.StoreExecutor;
import com.facebook.f.ag;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.f.i;
import com.facebook.gk.GatekeeperModule;
import com.facebook.gk.sessionless.GkSessionlessModule;
import com.facebook.gk.sessionless.Sessionless;
import com.facebook.gk.store.SessionStore;
import com.facebook.gk.store.StoreSource;
import com.facebook.gk.store.executor.ExecutorGatekeeperStore;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

@i
public class StoreModule extends ag {
  
  private static volatile ExecutorGatekeeperStore mainStore;
  
  private static volatile ExecutorGatekeeperStore sessionlessStore;
  
  public static final ExecutorGatekeeperStore provideMainStore(bl injector) {
    if (mainStore == null) {
      // Both providers lock ExecutorGatekeeperStore.class, so the main and sessionless stores are
      // never created at the same time.
      synchronized (ExecutorGatekeeperStore.class) {
        bx guard =bx.a(mainStore, injector);
        if (guard != null) {
          try {
            bl appInjector = injector.d();
            // The SessionStore is looked up first, then the executor, both through appInjector.
            mainStore = createMainStore(GatekeeperModule.getSessionStore(appInjector), ExecutorInjectors.getStoreExecutor(appInjector));
          } finally {
            guard.a();
          }
        }
      }
    }
    return mainStore;
  }
  
  @Singleton
  static ExecutorGatekeeperStore createMainStore(
      SessionStore sessionStore,
      @StoreExecutor Executor executor) {
    ExecutorGatekeeperStore store = new ExecutorGatekeeperStore(executor);
    // Registration happens before the return, so the store is registered before the field is set
    // and any caller sees it. If register throws, mainStore stays null and the next call tries
    // again.
    sessionStore.register(store);
    return store;
  }
  
  public static final ExecutorGatekeeperStore provideSessionlessStore(bl injector) {
    if (sessionlessStore == null) {
      synchronized (ExecutorGatekeeperStore.class) {
        bx guard =bx.a(sessionlessStore, injector);
        if (guard != null) {
          try {
            bl appInjector = injector.d();
            sessionlessStore = createSessionlessStore(GkSessionlessModule.getSessionStore(appInjector), ExecutorInjectors.getStoreExecutor(appInjector));
          } finally {
            guard.a();
          }
        }
      }
    }
    return sessionlessStore;
  }
  
  @Sessionless
  @Singleton
  static ExecutorGatekeeperStore createSessionlessStore(
      @Sessionless SessionStore sessionStore,
      @StoreExecutor Executor executor) {
    ExecutorGatekeeperStore store = new ExecutorGatekeeperStore(executor);
    sessionStore.register(store);
    return store;
  }
  
  /**
   * Injectors.
   */
  
  public static final StoreSource getStore(bl injector) {
    // Keyed by StoreSource without the Sessionless qualifier.
    return (StoreSource) com.facebook.g.f.a(StoreBindings.storeBinding, injector);
  }
}
