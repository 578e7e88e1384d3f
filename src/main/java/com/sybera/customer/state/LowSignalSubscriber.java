/*
 * Sets GOOD_SIGNAL from each VisibilityModel event, so a weak-signal report drops CONNECTED to
 * CONNECTED_LOW_SIGNAL when the other connected resources are present. onEvent casts every
 * incoming event to VisibilityModel without checking.
 */
package com.sybera.customer.state;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.VisibilityModel;
import com.facebook.content.event.ContentEvent;

class LowSignalSubscriber extends BusSubscriber {

	final CustomerStateManager manager;

	LowSignalSubscriber(CustomerStateManager manager) {
		this.manager = manager;
	}

	@Override
	public Class getEventClass() {
		return VisibilityModel.class;
	}

	public void handleEvent(VisibilityModel visibilityModel) {
		// GOOD_SIGNAL is the inverse of the weak-signal flag.
		manager.setResourceAvailable(ResourceType.GOOD_SIGNAL, !visibilityModel.isSignalWeak());
	}

	@Override
	public void onEvent(ContentEvent event) {
		handleEvent((VisibilityModel) event);
	}

}
