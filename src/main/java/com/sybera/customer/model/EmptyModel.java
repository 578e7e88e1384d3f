package com.sybera.customer.model;

import com.sybera.common.events2.BusEvent;

/**
 * Dummy model class, useful for one-time events which don't contain any information
 */
public class EmptyModel extends BusEvent {
}
