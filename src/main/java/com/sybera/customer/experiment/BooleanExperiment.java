/*
 * Reads an experiment's config and group from PrefsStore, using the experiment name as the key. A
 * stored key means the experiment is configured, and its boolean value picks the test group.
 */
package com.sybera.customer.experiment;

import android.content.Context;

import com.sybera.common.PrefsStore;
import com.sybera.customer.CustomerInjectionKeys;
import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.f.bl;

public class BooleanExperiment extends Experiment {
  public BooleanExperiment(AnalyticsLogger analytics, Context context, String experimentName) {
    super(analytics, context, experimentName);
  }

  public static final BooleanExperimentFactory getFactory(bl injector) {
    return (BooleanExperimentFactory) com.facebook.g.f.a(
        CustomerInjectionKeys.booleanExperimentFactoryKey, injector);
  }

  @Override
  protected boolean isTestGroup() {
    return PrefsStore.getBoolean(context, experimentName);
  }

  @Override
  protected boolean hasConfig() {
    // Only the key's presence counts, so a stored false still counts as configured and logs a
    // control-group exposure.
    return PrefsStore.contains(context, experimentName);
  }
}
