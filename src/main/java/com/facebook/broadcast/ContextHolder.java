/*
 * Holds a non-null context alongside the execution context kept by ScopedProvider. The static get
 * serializes on the class lock, enters the shared ProviderScope, builds only when shouldCreate
 * agrees, and always exits the scope in finally.
 */
package com.facebook.broadcast;

import android.content.Context;

import com.facebook.execution.context.ExecutionContext;
import com.facebook.injection.AndroidContexts;
import com.facebook.injection.Injector;
import com.facebook.injection.ProviderScope;
import com.facebook.injection.Scoped;
import com.google.common.base.Preconditions;

/**
 * Holds a context.
 */
@Scoped
public class ContextHolder extends ScopedProvider {

  protected final Context context;

  public ContextHolder(Context context, ExecutionContext injector) {
    super(injector);
    // checkNotNull throws NullPointerException on a null context, so the field never holds null.
    this.context = Preconditions.checkNotNull(context);
  }

  public static final ContextHolder get(Injector injector) {
    synchronized(ContextHolder.class) {
      holder = ProviderScope.enter(holder);
      try {
        if (holder.shouldCreate(injector)) {
          Injector holderInjector = (Injector) holder.getInjector();
            holder.instance = new ContextHolder(
                AndroidContexts.getContext(holderInjector),
                ExecutionContext.fromInjector(holderInjector)
            );
        }
        return (ContextHolder) holder.instance;
      } finally {
        holder.exit();
      }
    }
  }
  private static ProviderScope holder;
}
