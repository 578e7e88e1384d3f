/*
 * Stand-in for the maker's executor-backed gatekeeper store: registered on a SessionStore, it runs
 * the listeners added for a changed gatekeeper on its executor.
 */
package com.facebook.gk.store.executor;

import com.facebook.gk.store.GatekeeperListener;
import com.facebook.gk.store.GatekeeperStore;
import com.facebook.gk.store.StoreListener;
import com.facebook.gk.store.StoreSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class ExecutorGatekeeperStore implements StoreSource, StoreListener {
  private final Executor executor;
  private final Map<Integer, List<GatekeeperListener>> listeners = new HashMap<>();

  public ExecutorGatekeeperStore(Executor executor) {
    this.executor = executor;
  }

  @Override
  public synchronized void addListener(GatekeeperListener listener, int index) {
    listeners.computeIfAbsent(index, i -> new ArrayList<>()).add(listener);
  }

  @Override
  public void onChanged(GatekeeperStore store, int index) {
    List<GatekeeperListener> called;
    synchronized (this) {
      called = new ArrayList<>(listeners.getOrDefault(index, List.of()));
    }
    for (GatekeeperListener listener : called) {
      executor.execute(() -> listener.onGatekeeperChanged(store, index));
    }
  }
}
