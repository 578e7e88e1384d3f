/*
 * Base for receivers that pair a required callback with a required intent filter and an optional
 * name. Each instance also gets its own list.
 */
package com.facebook.broadcast;

import android.content.IntentFilter;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Base for receivers that hold a callback and an intent filter.
 */
public abstract class FilteredReceiver {

  private final ReceiverCallback callback;
  private final IntentFilter filter;
  private final String name;
  private final List pending;

  protected FilteredReceiver(ReceiverCallback callback, IntentFilter filter) {
    // The two-argument form leaves the name null.
    this(callback, filter, null);
  }

  protected FilteredReceiver(ReceiverCallback callback, IntentFilter filter, String name) {
    // The callback and the filter must be non-null, or checkNotNull throws NullPointerException.
    this.callback = Preconditions.checkNotNull(callback);
    this.filter = Preconditions.checkNotNull(filter);
    this.name = name;
    // The list starts empty, with room for three entries.
    this.pending = Lists.newArrayListWithCapacity(3);
  }
}
