/*
 * Bus event carrying a customer state transition. The constructor takes the new state first and
 * the previous state second, so swapped arguments silently swap the two getters.
 */
package com.sybera.customer.model;

import com.sybera.common.events2.BusEvent;
import com.sybera.customer.state.CustomerState;

public class PairModel extends BusEvent {
  private CustomerState newState;
  private CustomerState previousState;

  public PairModel(
      CustomerState newState,
      CustomerState previousState) {
    this.newState = newState;
    this.previousState = previousState;
  }

  public CustomerState getNewState() {
    return newState;
  }

  public CustomerState getPreviousState() {
    return previousState;
  }
}
