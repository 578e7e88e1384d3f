/*
 * Bus event subclass with no fields or methods of its own.
 */
package com.sybera.customer.model;

import com.sybera.common.events2.BusEvent;

public class BareModel extends BusEvent {}
