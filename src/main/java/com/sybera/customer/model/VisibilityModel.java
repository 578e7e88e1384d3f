package com.sybera.customer.model;

import com.sybera.common.events2.BusEvent;

/**
 * Weak-signal flag fixed at construction; the final field cannot change afterwards.
 */
public class VisibilityModel extends BusEvent {
  private final boolean signalWeak;

  public VisibilityModel(boolean signalWeak) {
    this.signalWeak = signalWeak;
  }

  public boolean isSignalWeak() {
    return signalWeak;
  }
}
