/*
 * Defines the six integer keys for gatekeeper store services. Three keys pair an interface with
 * the Sessionless qualifier and three use the interface alone. Each key is a field of h when j.a
 * is true, and otherwise h.a over com.google.b.f.a of the class and, where present, the qualifier.
 */
package com.facebook.gk.storebindings;

import com.facebook.g.h;
import com.facebook.g.j;
import com.facebook.gk.sessionless.Sessionless;
import com.facebook.gk.store.StoreListener;
import com.facebook.gk.store.StoreSource;
import com.facebook.gk.store.executor.ExecutorGatekeeperStore;

public final class StoreBindings {
  public static final int sessionlessStoreBinding = j.a ? h.v : h.a(com.google.b.f.a(StoreSource.class, Sessionless.class));
  public static final int sessionlessBinding = j.a ? h.aS : h.a(com.google.b.f.a(ExecutorGatekeeperStore.class, Sessionless.class));
  /**
   * This key is for StoreListener with Sessionless; plainBinding below is the unqualified
   * StoreListener key.
   */
  public static final int dualBinding = j.a ? h.by : h.a(com.google.b.f.a(StoreListener.class, Sessionless.class));
  public static final int storeBinding = j.a ? h.cb : h.a(com.google.b.f.a(StoreSource.class));
  public static final int plainBinding = j.a ? h.aX : h.a(com.google.b.f.a(StoreListener.class));
  public static final int executorStoreBinding = j.a ? h.cR : h.a(com.google.b.f.a(ExecutorGatekeeperStore.class));
}
