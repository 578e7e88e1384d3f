/*
 * Holds a context and a name next to the execution context kept by ScopedProvider; null for either
 * makes checkNotNull throw NullPointerException.
 */
package com.facebook.broadcast;

import android.content.Context;

import com.facebook.execution.context.ExecutionContext;
import com.google.common.base.Preconditions;

/**
 * Holds a context together with a name.
 */
public class NamedContextHolder extends ScopedProvider {

  protected final Context context;
  protected final String name;

  public NamedContextHolder(Context context, String name, ExecutionContext injector) {
    super(injector);
    this.context = Preconditions.checkNotNull(context);
    this.name = Preconditions.checkNotNull(name);
  }
}
