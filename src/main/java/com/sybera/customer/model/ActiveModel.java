/*
 * Bus event carrying a single boolean, set at construction and read through getActive.
 */
package com.sybera.customer.model;

import com.sybera.common.events2.BusEvent;

public class ActiveModel extends BusEvent {
  private boolean active;

  public ActiveModel(boolean active) {
    this.active = active;
  }

  public boolean getActive() {
    return active;
  }
}
