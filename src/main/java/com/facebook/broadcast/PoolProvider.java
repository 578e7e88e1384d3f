/*
 * Holds the ApplicationComponents found through SystemServiceProvider. Its static get builds the
 * instance under the class lock inside the shared ProviderScope when shouldCreate agrees, and
 * leaves the scope in finally.
 */
package com.facebook.broadcast;

import com.facebook.common.systemservices.ApplicationComponents;
import com.facebook.common.systemservices.SystemServiceProvider;
import com.facebook.execution.context.ExecutionContext;
import com.facebook.injection.Injector;
import com.facebook.injection.ProviderScope;
import com.facebook.injection.Scoped;

/**
 * Holds the system service components.
 */
@Scoped
public class PoolProvider extends ScopedProvider {

  private final ApplicationComponents pool;

  public PoolProvider(ApplicationComponents pool, ExecutionContext injector) {
    super(injector);
    // The pool is stored without a null check, unlike the context in the context holders.
    this.pool = pool;
  }

  public static final PoolProvider get(Injector injector) {
    synchronized(PoolProvider.class) {
      holder = ProviderScope.enter(holder);
      try {
        if (holder.shouldCreate(injector)) {
          Injector holderInjector = (Injector) holder.getInjector();
            holder.instance = new PoolProvider(
                SystemServiceProvider.lookupSystemServiceCache((com.facebook.inject.Injector) holderInjector),
                ExecutionContext.fromInjector(holderInjector)
            );
        }
        return (PoolProvider) holder.instance;
      } finally {
        holder.exit();
      }
    }
  }
  private static ProviderScope holder;
}
