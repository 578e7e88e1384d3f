/*
 * Sets CONNECTED_TO_XWF from the enabled flag of each EnabledModel event; losing it rules out all
 * three CONNECTED states at once. onEvent casts every event to EnabledModel without a type check.
 */
package com.sybera.customer.state;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.EnabledModel;
import com.facebook.content.event.ContentEvent;

class XwfConnectionSubscriber extends BusSubscriber {

	final CustomerStateManager manager;

	XwfConnectionSubscriber(CustomerStateManager manager) {
		this.manager = manager;
	}

	@Override
	public Class getEventClass() {
		return EnabledModel.class;
	}

	public void handleEvent(EnabledModel enabledModel) {
		manager.setResourceAvailable(ResourceType.CONNECTED_TO_XWF, enabledModel.getEnabled());
	}

	@Override
	public void onEvent(ContentEvent event) {
		handleEvent((EnabledModel) event);
	}

}
