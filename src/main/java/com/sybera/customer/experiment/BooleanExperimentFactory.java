/*
 * Creates a BooleanExperiment for a given name, taking the analytics logger from the injector and
 * the context from am.g on this factory.
 */
package com.sybera.customer.experiment;

import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.f.ac;
import com.facebook.f.am;
import com.facebook.f.bl;

public class BooleanExperimentFactory extends ac {
  public BooleanExperimentFactory(bl injector) {
    super(injector);
  }

  public BooleanExperiment create(String experimentName) {
    return new BooleanExperiment(
        AnalyticsLogger.fromInjector(this),
        am.g(this),
        experimentName);
  }
}
