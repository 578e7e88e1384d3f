/*
 * Base class for A/B experiments. Subclasses report whether a config exists and whether the user
 * is in the test group, and evaluate combines these with a login check and optional exposure
 * logging. An exposure is sent through the analytics logger as an experiment_customer_exposure
 * event, with the experiment name and group as its metadata.
 */
package com.sybera.customer.experiment;

import android.content.Context;

import com.sybera.common.PrefsStore;
import com.sybera.common.model.BaseLocation;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.b.a.a_2;

public abstract class Experiment extends BaseLocation {
  private final static Class LOG_TAG = Experiment.class;
  protected final Context context;
  protected final String experimentName;
  private final AnalyticsLogger analytics;

  protected Experiment(AnalyticsLogger analytics, Context context, String experimentName) {
    this.analytics = analytics;
    this.context = context;
    this.experimentName = experimentName;
  }

  abstract protected boolean hasConfig();

  abstract protected boolean isTestGroup();

  /**
   * Being logged in means only that the customer_id key exists in PrefsStore; its value is not
   * checked.
   */
  private boolean isLoggedIn() {
    return PrefsStore.contains(context, "customer_id");
  }

  /**
   * Returns false, and logs nothing, when the user is logged out or the experiment has no config.
   * For example, if the user is logged in, the experiment is configured, isTestGroup is true and
   * shouldLog is true, it logs "test" and returns true.
   */
  public boolean evaluate(boolean shouldLog) {
    boolean result = false;
    if (!isLoggedIn()) {
      a_2.c(LOG_TAG, "[%s] User is logged out, not experimenting.", experimentName);
    } else if (!hasConfig()) {
      a_2.c(LOG_TAG, "[%s] No config for this experiment, not showing nor logging.", experimentName);
    } else {
      result = isTestGroup();
      a_2.c(LOG_TAG, "[%s] Experimenting, test group? %b", experimentName, result);
      if (shouldLog) {
        logExposure(result);
      }
    }
    return result;
  }

  public boolean evaluateAndLog() {
    return evaluate(true);
  }

  public boolean evaluateWithoutLogging() {
    return evaluate(false);
  }

  /**
   * Skips the login and config checks, so it logs whatever isTestGroup returns, even when there is
   * no config.
   */
  public void logCurrentExposure() {
    logExposure(isTestGroup());
  }

  public void logExposure(boolean testGroup) {
    String group = testGroup ? "test" : "control";
    a_2.c(LOG_TAG, "[%s] Experimenting, logging exposure group= %s", experimentName, group);
    analytics
        .createEventWithMetadata(
            context,
            AnalyticsEvent.EXPERIMENT_CUSTOMER_EXPOSURE.toString(),
            new ExposureParams(this, group))
        .f();
  }
}
