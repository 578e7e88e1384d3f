/*
 * Experiment whose config and group come from the gatekeeper store instead of PrefsStore. The
 * store is fetched from the injector once, at construction, and each check looks up the entry at
 * the given index.
 */
package com.sybera.customer.experiment;

import android.content.Context;

import com.sybera.customer.CustomerInjectionKeys;
import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.f.bl;
import com.facebook.gk.GatekeeperModule;
import com.facebook.gk.store.j;

public class GatekeeperExperiment extends Experiment {
  private final j store;
  private final int index;

  public GatekeeperExperiment(
      bl injector,
      AnalyticsLogger analytics,
      Context context,
      String experimentName,
      int index) {
    super(analytics, context, experimentName);
    store = GatekeeperModule.getGatekeeperStore(injector);
    this.index = index;
  }

  public static final GatekeeperExperimentFactory getFactory(bl injector) {
    return (GatekeeperExperimentFactory) com.facebook.g.f.a(
        CustomerInjectionKeys.gatekeeperExperimentFactoryKey, injector);
  }

  @Override
  protected boolean isTestGroup() {
    // The lookup is repeated on every call, so a changed store value shows up on the next
    // evaluate.
    return store.a(index).b();
  }

  @Override
  protected boolean hasConfig() {
    return store.a(index).a();
  }
}
