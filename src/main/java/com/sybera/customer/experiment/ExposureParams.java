/*
 * Exposure metadata map holding two keys, exp_name and exp_group, which become the event's JSON
 * metadata.
 */
package com.sybera.customer.experiment;

import java.util.HashMap;

class ExposureParams extends HashMap {
  final Experiment experiment;
  final String group;
  ExposureParams(Experiment experiment, String group) {
    this.experiment = experiment;
    this.group = group;
    put("exp_name", experiment.experimentName);
    put("exp_group", group);
  }
}
