package com.sybera.customer.model;

import com.sybera.common.events2.ConfigBase;

/**
 * Stores the ratio as given, with no range check, so NaN passes through.
 */
public class DistanceModel extends ConfigBase {
  private float ratio;
  public DistanceModel(float ratio) {
    this.ratio = ratio;
  }
  public float getRatio() {
    return ratio;
  }
}
