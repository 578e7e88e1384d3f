/*
 * Wraps the injected context and the package name from PackageNameSource in a NamedContextHolder.
 * The static get builds it under the class lock inside a ProviderScope, and resolves its
 * dependencies from the scope's injector.
 */
package com.facebook.broadcast;

import android.content.Context;

import com.facebook.common.appinfo.PackageNameSource;
import com.facebook.config.app.PackageNames;
import com.facebook.execution.context.ExecutionContext;
import com.facebook.injection.AndroidContexts;
import com.facebook.injection.Injector;
import com.facebook.injection.ProviderScope;
import com.facebook.injection.Scoped;

/**
 * Holds the context under the application's package name.
 */
@Scoped
public class BroadcastManagerProvider extends NamedContextHolder {

  public BroadcastManagerProvider(
      Context context,
      PackageNameSource packageNameSource,
      ExecutionContext injector) {
    super(context, packageNameSource.getPackageName(), injector);
  }

  public static final BroadcastManagerProvider get(Injector injector) {
    synchronized(BroadcastManagerProvider.class) {
      // The static holder is passed into enter and replaced by what it returns, so this one field
      // carries the scope and the stored instance between calls.
      holder = ProviderScope.enter(holder);
      try {
        // A new instance is built only when shouldCreate agrees; otherwise the instance already
        // stored on the scope is returned.
        if (holder.shouldCreate(injector)) {
          Injector holderInjector = (Injector) holder.getInjector();
            holder.instance = new BroadcastManagerProvider(
                AndroidContexts.getContext(holderInjector),
                PackageNames.getSource(holderInjector),
                ExecutionContext.fromInjector(holderInjector)
            );
        }
        return (BroadcastManagerProvider) holder.instance;
      } finally {
        // exit runs in finally, so the scope is left even when building the instance throws.
        holder.exit();
      }
    }
  }
  private static ProviderScope holder;
}
