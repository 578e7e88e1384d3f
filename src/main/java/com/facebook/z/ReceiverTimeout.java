/*
 * unregisterReceiver is called on the context passed to the constructor, so it must be the context
 * the receiver was registered with.
 */
package com.facebook.z;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Timeout task that unregisters the receiver given to setReceiver, which must be set before the
 * task runs.
 */
class ReceiverTimeout implements Runnable {
  private Context context;
  /**
   * Not final, because setReceiver fills it after construction; run uses the last value set.
   */
  private BroadcastReceiver receiver;

  public ReceiverTimeout(Context context) {
    this.context = context;
  }

  public void setReceiver(BroadcastReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void run() {
    try {
      this.context.unregisterReceiver(this.receiver);
    } catch (IllegalArgumentException iae) {
      // Swallow exceptions when we're already unregistered
    }
  }
}
