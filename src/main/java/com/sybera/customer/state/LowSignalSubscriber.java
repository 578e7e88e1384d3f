package com.sybera.customer.state;

import com.sybera.common.events2.ConfigProvider;
import com.sybera.customer.model.VisibilityModel;
import com.facebook.content.event.ContentEvent;

class LowSignalSubscriber extends ConfigProvider {

	final CustomerStateManager manager;

	LowSignalSubscriber(CustomerStateManager manager) {
		this.manager = manager;
	}

	@Override
	public Class getEventClass() {
		return VisibilityModel.class;
	}

	public void handleEvent(VisibilityModel visibilityModel) {
		// GOOD_SIGNAL is the inverse of the visible flag, so a visible model marks the signal as
		// not good.
		manager.setResourceAvailable(ResourceType.GOOD_SIGNAL, !visibilityModel.getVisible());
	}

	@Override
	public void onEvent(ContentEvent event) {
		handleEvent((VisibilityModel) event);
	}

}
