/*
 * Stand-in for the maker's content-event bus (obfuscated name com.facebook.content.a.b_2):
 * post hands an event to each subscriber registered for its class, on the main thread.
 * a is the index of the gatekeeper (enable_initialization_dispatcher) whose value the
 * sessionless bus is built with; this stand-in has no initialization dispatcher to switch.
 */
package com.facebook.content.a;

import android.os.Handler;
import android.os.Looper;

import com.facebook.content.event.ContentEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b_2 {
  public static final int a = 0;

  private final List<f> subscribers = new CopyOnWriteArrayList<>();

  public b_2() {}

  public b_2(boolean initializationDispatcher) {}

  public void register(f subscriber) {
    subscribers.add(subscriber);
  }

  public void unregister(f subscriber) {
    subscribers.remove(subscriber);
  }

  public void post(final ContentEvent event) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper()).post(() -> post(event));
      return;
    }
    for (f subscriber : subscribers) {
      if (subscriber.getEventClass().isInstance(event)) {
        subscriber.onEvent(event);
      }
    }
  }
}
