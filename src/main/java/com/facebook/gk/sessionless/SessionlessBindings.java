/*
 * Each field passes a key made of one gatekeeper type plus the Sessionless qualifier to h.a, once,
 * when the class is initialized.
 */
package com.facebook.gk.sessionless;

import com.facebook.g.h;
import com.facebook.gk.store.DefaultSource;
import com.facebook.gk.store.GatekeeperOverrides;
import com.facebook.gk.store.GatekeeperStore;
import com.facebook.gk.store.GatekeeperWriter;
import com.facebook.gk.store.SessionStore;
import com.facebook.gk.store.TimedStore;

/**
 * Integer binding ids of the Sessionless-qualified gatekeeper types, apart from GatekeeperBindings'.
 */
public final class SessionlessBindings {
  public static final int defaultsBinding = h.a(com.google.b.f.a(DefaultSource.class, Sessionless.class));
  /**
   * The field names do not follow the types: storeContextBinding is for GatekeeperStore, and
   * storeBinding is for TimedStore.
   */
  public static final int storeContextBinding = h.a(com.google.b.f.a(GatekeeperStore.class, Sessionless.class));
  public static final int overrideBinding = h.a(com.google.b.f.a(GatekeeperOverrides.class, Sessionless.class));
  public static final int storeBinding = h.a(com.google.b.f.a(TimedStore.class, Sessionless.class));
  public static final int sessionBinding = h.a(com.google.b.f.a(SessionStore.class, Sessionless.class));
  public static final int writerBinding = h.a(com.google.b.f.a(GatekeeperWriter.class, Sessionless.class));
}
