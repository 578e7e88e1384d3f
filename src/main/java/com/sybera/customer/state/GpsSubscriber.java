/*
 * Copies the active flag of each ActiveModel event into the GPS resource, and setResourceAvailable
 * ignores values that have not changed. onEvent casts every event to ActiveModel without checking
 * its type.
 */
package com.sybera.customer.state;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.ActiveModel;
import com.facebook.content.event.ContentEvent;

class GpsSubscriber extends BusSubscriber {

	final CustomerStateManager manager;

	GpsSubscriber(CustomerStateManager manager) {
		this.manager = manager;
	}

	@Override
	public Class getEventClass() {
		return ActiveModel.class;
	}

	public void handleEvent(ActiveModel activeModel) {
		manager.setResourceAvailable(ResourceType.GPS, activeModel.getActive());
	}

	@Override
	public void onEvent(ContentEvent event) {
		handleEvent((ActiveModel) event);
	}

}
