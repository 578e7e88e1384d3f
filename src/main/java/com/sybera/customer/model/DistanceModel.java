package com.sybera.customer.model;

import com.sybera.common.events2.BusEvent;

/**
 * Stores the distance as given, with no range check, so NaN passes through.
 */
public class DistanceModel extends BusEvent {
  private float distance;
  public DistanceModel(float distance) {
    this.distance = distance;
  }
  public float getDistance() {
    return distance;
  }
}
