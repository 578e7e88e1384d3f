/*
 * Bus event wrapping a BalanceNotification. The final field keeps the same reference, null
 * included, for the event's lifetime.
 */
package com.sybera.customer.model;

import com.sybera.common.events2.BusEvent;
import com.sybera.customer.api.BalanceNotification;

public class CustomerHolder extends BusEvent {
  final private BalanceNotification customer;
  public CustomerHolder(BalanceNotification customer) {
    this.customer = customer;
  }

  public BalanceNotification getCustomer() {
    return customer;
  }
}
