/*
 * Bus subscriber for CustomerHolder events that logs each one and passes its customer to the
 * sticky-notification service's showBalance. onEvent casts the event to the class that
 * getEventClass reports.
 */
package com.sybera.customer.service;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.CustomerHolder;

class BalanceUpdatedSubscriber extends BusSubscriber {

	final BalanceStickyNotifService service;

	BalanceUpdatedSubscriber(BalanceStickyNotifService service) {
		this.service = service;
	}
	
	@Override
	public Class getEventClass() {
		return CustomerHolder.class;
	}
	
	public void handleBalanceUpdated(CustomerHolder holder) {
		com.facebook.b.a.a_2.b(BalanceStickyNotifService.TAG, "Handling balance updated event!");
		BalanceStickyNotifService.showBalance(service, holder.getCustomer());
	}

	@Override
	public void onEvent(com.facebook.content.event.ContentEvent event) {
		handleBalanceUpdated((CustomerHolder) event);
	}
}
