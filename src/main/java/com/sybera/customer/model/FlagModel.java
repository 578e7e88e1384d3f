package com.sybera.customer.model;

import com.sybera.common.events2.ConfigBase;

/**
 * The field is package-visible, so classes in this package can change it later.
 */
public class FlagModel extends ConfigBase {
  boolean flagged;
  public FlagModel(boolean flagged) {
    this.flagged = flagged;
  }
  public boolean getFlagged() {
    return flagged;
  }
}
