package com.sybera.customer.model;

import com.sybera.common.events2.ConfigBase;
import com.sybera.customer.state.CustomerState;

/**
 * Holds two CustomerState values as passed. Neither is checked, so either may be null.
 */
public class PairModel extends ConfigBase {
  private CustomerState first;
  private CustomerState second;

  public PairModel(
      CustomerState first,
      CustomerState second) {
    this.first = first;
    this.second = second;
  }

  public CustomerState getFirst() {
    return first;
  }

  public CustomerState getSecond() {
    return second;
  }
}
