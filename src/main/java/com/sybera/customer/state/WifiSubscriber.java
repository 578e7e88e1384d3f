package com.sybera.customer.state;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.FlagModel;
import com.facebook.content.event.ContentEvent;

class WifiSubscriber extends BusSubscriber {

	final CustomerStateManager manager;

	WifiSubscriber(CustomerStateManager manager) {
		this.manager = manager;
	}

	@Override
	public Class getEventClass() {
		return FlagModel.class;
	}

	public void handleEvent(FlagModel flagModel) {
		// The Wi-Fi enabled flag maps directly to WIFI. At startup, WIFI comes from
		// WifiUtil.isWifiEnabled instead.
		manager.setResourceAvailable(ResourceType.WIFI, flagModel.isWifiEnabled());
	}

	@Override
	public void onEvent(ContentEvent event) {
		handleEvent((FlagModel) event);
	}

}
