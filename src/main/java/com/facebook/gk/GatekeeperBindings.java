/*
 * Holds the integer keys that GatekeeperModule's get methods pass to com.facebook.g.f.a to look up
 * gatekeeper services, one key per interface. Each key is fixed at class initialization: it is
 * taken from a field of h when j.a is true, and otherwise computed by h.a from com.google.b.f.a
 * over the interface class.
 */
package com.facebook.gk;

import com.facebook.g.h;
import com.facebook.g.j;
import com.facebook.gk.store.DefaultSource;
import com.facebook.gk.store.GatekeeperConfig;
import com.facebook.gk.store.GatekeeperOverrides;
import com.facebook.gk.store.GatekeeperStore;
import com.facebook.gk.store.GatekeeperWriter;
import com.facebook.gk.store.SessionStore;
import com.facebook.gk.store.TimedStore;

public final class GatekeeperBindings {
  public static final int configBinding = j.a ? h.ao : h.a(com.google.b.f.a(GatekeeperConfig.class));
  public static final int overrideBinding = j.a ? h.cO : h.a(com.google.b.f.a(GatekeeperOverrides.class));
  public static final int sessionBinding = j.a ? h.dL : h.a(com.google.b.f.a(SessionStore.class));
  /**
   * This key is for TimedStore, not GatekeeperStore; the GatekeeperStore key is
   * storeContextBinding below.
   */
  public static final int storeBinding = j.a ? h.dq : h.a(com.google.b.f.a(TimedStore.class));
  public static final int defaultsBinding = j.a ? h.cL : h.a(com.google.b.f.a(DefaultSource.class));
  public static final int writerBinding = j.a ? h.aq : h.a(com.google.b.f.a(GatekeeperWriter.class));
  public static final int storeContextBinding = j.a ? h.am : h.a(com.google.b.f.a(GatekeeperStore.class));
}
