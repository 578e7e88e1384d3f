/*
 * Routes each snapshot in a MetricsBundle to the handler registered for that snapshot's class.
 * Handlers are registered first through chained register calls, and handle then writes all
 * matching snapshots into one session.
 */
package com.facebook.metrics.logging.dispatch;

import android.support.v4.util.SimpleArrayMap;

import com.facebook.metrics.core.api.Snapshot;
import com.facebook.metrics.core.bundle.MetricsBundle;
import com.facebook.metrics.logging.api.MetricsHandler;
import com.facebook.metrics.logging.api.SessionLogger;

public class MetricsDispatcher implements MetricsHandler<MetricsBundle> {
  private final SimpleArrayMap<Class<? extends Snapshot>, MetricsHandler<?>> handlers;

  public MetricsDispatcher() {
    handlers = new SimpleArrayMap<Class<? extends Snapshot>, MetricsHandler<?>>();
  }

  public <T extends Snapshot> MetricsDispatcher register(Class<T> type, MetricsHandler<T> handler) {
    // Registering the same class again replaces the earlier handler. The method returns this so
    // registrations can be chained.
    handlers.put(type, handler);
    return this;
  }

  @Override
  public void handle(MetricsBundle data, SessionLogger session) {
    // The loop walks the registered handlers, not the bundle, so snapshots with no handler are
    // ignored. Handlers run in the map's index order.
    for (int i = 0; i < handlers.size(); i++) {
      Class<? extends Snapshot> key = handlers.keyAt(i);
      if (data.contains(key)) {
        Snapshot value = data.get(key);

        // Unchecked cast: the handler was registered for this key's type.
        MetricsHandler<Snapshot> handler = (MetricsHandler<Snapshot>) handlers.get(key);
        handler.handle(value, session);
      }
    }
  }
}
