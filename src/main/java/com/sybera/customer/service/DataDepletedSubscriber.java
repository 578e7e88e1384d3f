/*
 * Bus subscriber for BareModel events. Each event, whatever it holds, pops the captive portal with
 * the data-depleted analytics reason, and the subscriber never unregisters itself, so it fires
 * every time.
 */
package com.sybera.customer.service;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.model.BareModel;

class DataDepletedSubscriber extends BusSubscriber {

	final CustomCaptivePortalService service;

	DataDepletedSubscriber(CustomCaptivePortalService service) {
		this.service = service;
	}
	
	@Override
	public Class getEventClass() {
		return BareModel.class;
	}
	
	public void handleDataDepleted(BareModel model) {
		com.facebook.b.a.a_2.b(CustomCaptivePortalService.TAG, "Handling data depleted event!");
		CustomCaptivePortalService.popCaptivePortal(service, AnalyticsEvent.CAPTIVE_PORTAL_TRIGGERED_DATA_DEPELETED.toString());
	}

	@Override
	public void onEvent(com.facebook.content.event.ContentEvent event) {
		handleDataDepleted((BareModel) event);
	}
}
