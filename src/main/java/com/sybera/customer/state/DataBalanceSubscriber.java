/*
 * Updates USER_HAS_DATA from each CustomerHolder event, where any byte balance other than 0 marks
 * data as available. onEvent casts without checking, so an event of another class would throw
 * ClassCastException.
 */
package com.sybera.customer.state;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.CustomerHolder;
import com.facebook.content.event.ContentEvent;

class DataBalanceSubscriber extends BusSubscriber {

	final CustomerStateManager manager;

	DataBalanceSubscriber(CustomerStateManager manager) {
		this.manager = manager;
	}

	@Override
	public Class getEventClass() {
		return CustomerHolder.class;
	}

	public void handleEvent(CustomerHolder customerModel) {
		manager.setResourceAvailable(ResourceType.USER_HAS_DATA,
				customerModel.getCustomer().getBytesLeft() != 0);
	}

	@Override
	public void onEvent(ContentEvent event) {
		handleEvent((CustomerHolder) event);
	}

}
