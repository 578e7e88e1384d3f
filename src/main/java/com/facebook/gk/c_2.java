package com.facebook.gk;

import com.facebook.f.bl;
import com.facebook.gk.store.GatekeeperWriter;
import com.facebook.gk.store.j;
import com.facebook.gk.store.k;
import com.facebook.gk.store.o;
import com.facebook.gk.store.t;

/**
 * GatekeeperModule's injectors under their obfuscated names; each hands on to GatekeeperModule.
 */
public final class c_2 {
  public static final o e(bl injector) {
    return GatekeeperModule.getSessionStore(injector);
  }

  public static final j f(bl injector) {
    return GatekeeperModule.getGatekeeperStore(injector);
  }

  public static final t i(bl injector) {
    return GatekeeperModule.getOverrides(injector);
  }

  public static final k j(bl injector) {
    return GatekeeperModule.getConfig(injector);
  }

  public static final GatekeeperWriter k(bl injector) {
    return GatekeeperModule.getWriter(injector);
  }
}
