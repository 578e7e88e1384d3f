package com.sybera.customer.model;

import com.sybera.common.events2.ConfigBase;

/**
 * Visibility flag fixed at construction; the final field cannot change afterwards.
 */
public class VisibilityModel extends ConfigBase {
  private final boolean visible;

  public VisibilityModel(boolean visible) {
    this.visible = visible;
  }

  public boolean getVisible() {
    return visible;
  }
}
