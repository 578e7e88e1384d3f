/*
 * A FilteredReceiver that also keeps the application context of the given context; a null context
 * throws before getApplicationContext is reached.
 */
package com.facebook.broadcast;

import android.content.Context;
import android.content.IntentFilter;

import com.google.common.base.Preconditions;

/**
 * Filtered receiver that keeps the application context.
 */
public class ContextBroadcastReceiver extends FilteredReceiver {

  private final Context context;

  public ContextBroadcastReceiver(Context context, ReceiverCallback callback, IntentFilter filter) {
    super(callback, filter);
    this.context = Preconditions.checkNotNull(context).getApplicationContext();
  }
}
