package com.sybera.customer.state;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.model.DistanceModel;
import com.facebook.content.event.ContentEvent;

class NearbyHotspotSubscriber extends BusSubscriber {

	final CustomerStateManager manager;

	NearbyHotspotSubscriber(CustomerStateManager manager) {
		this.manager = manager;
	}

	@Override
	public Class getEventClass() {
		return DistanceModel.class;
	}

	public void handleEvent(DistanceModel distanceModel) {
			// Only a distance strictly below 200 m counts as nearby. Exactly 200, anything larger and
			// NaN all count as not nearby.
			if (distanceModel.getDistance() < 200.0F){
				manager.setResourceAvailable(ResourceType.USER_NEARBY_HOTSPOT, true);
			} else {
				manager.setResourceAvailable(ResourceType.USER_NEARBY_HOTSPOT, false);	
			}
	}

	@Override
	public void onEvent(ContentEvent event) {
		handleEvent((DistanceModel) event);
	}

}
