/*
 * Creates a GatekeeperExperiment for a name and a store index. The factory passes itself as the
 * injector, so each experiment fetches the gatekeeper store through it.
 */
package com.sybera.customer.experiment;

import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.f.ac;
import com.facebook.f.am;
import com.facebook.f.bl;

public class GatekeeperExperimentFactory extends ac {
  public GatekeeperExperimentFactory(bl injector) {
    super(injector);
  }

  public GatekeeperExperiment create(String experimentName, int index) {
    return new GatekeeperExperiment(
        this,
        AnalyticsLogger.fromInjector(this),
        am.g(this),
        experimentName,
        index);
  }
}
