/*
 * Bus event carrying a single boolean, set at construction and read through getEnabled.
 */
package com.sybera.customer.model;

import com.sybera.common.events2.BusEvent;

public class EnabledModel extends BusEvent {
  private boolean enabled;

  public EnabledModel(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean getEnabled() {
    return enabled;
  }
}
