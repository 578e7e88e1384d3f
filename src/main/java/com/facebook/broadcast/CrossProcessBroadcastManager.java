/*
 * A NamedContextHolder whose name is derived from the context's package name. Its static get
 * follows the same locked ProviderScope pattern as the other holders.
 */
package com.facebook.broadcast;

import android.content.Context;

import com.facebook.execution.context.ExecutionContext;
import com.facebook.injection.AndroidContexts;
import com.facebook.injection.Injector;
import com.facebook.injection.ProviderScope;
import com.facebook.injection.Scoped;

/**
 * Holds the context under the cross-process broadcast permission name.
 */
@Scoped
public class CrossProcessBroadcastManager extends NamedContextHolder {
  public CrossProcessBroadcastManager(Context context, ExecutionContext injector) {
    // For package com.example.app the name becomes
    // com.example.app.permission.CROSS_PROCESS_BROADCAST_MANAGER. getPackageName runs before the
    // super constructor's checks, so a null context throws here.
    super(context, context.getPackageName() + ".permission.CROSS_PROCESS_BROADCAST_MANAGER", injector);
  }

  public static final CrossProcessBroadcastManager get(Injector injector) {
    synchronized(CrossProcessBroadcastManager.class) {
      holder = ProviderScope.enter(holder);
      try {
        if (holder.shouldCreate(injector)) {
          Injector holderInjector = (Injector) holder.getInjector();
            holder.instance = new CrossProcessBroadcastManager(
                AndroidContexts.getContext(holderInjector),
                ExecutionContext.fromInjector(holderInjector)
            );
        }
        return (CrossProcessBroadcastManager) holder.instance;
      } finally {
        holder.exit();
      }
    }
  }
  private static ProviderScope holder;
}
