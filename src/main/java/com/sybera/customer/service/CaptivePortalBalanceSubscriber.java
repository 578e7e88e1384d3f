/*
 * One-shot bus subscriber for CustomerHolder events. On the first event it pops the captive portal
 * if the customer has no bytes left, then unregisters itself from the service's event bus.
 */
package com.sybera.customer.service;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.model.CustomerHolder;

class CaptivePortalBalanceSubscriber extends BusSubscriber {

	final CustomCaptivePortalService service;

	CaptivePortalBalanceSubscriber(CustomCaptivePortalService service) {
		this.service = service;
	}
	
	@Override
	public Class getEventClass() {
		return CustomerHolder.class;
	}
	
	public void handleBalanceUpdated(CustomerHolder holder) {
		com.facebook.b.a.a_2.b(CustomCaptivePortalService.TAG, "Handling balance updated event!");
		// Only exactly zero triggers the portal; a positive balance just leads to the unregister
		// below.
		if (holder.getCustomer().getBytesLeft() == 0) {
			CustomCaptivePortalService.popCaptivePortal(service, AnalyticsEvent.CAPTIVE_PORTAL_TRIGGERED_CONNECTED_TO_XWF.toString());
		}
		// Unregistering runs whether or not the portal popped, so later balance updates are not
		// handled here.
		service.eventBus.unregister(this);
	}

	@Override
	public void onEvent(com.facebook.content.event.ContentEvent event) {
		handleBalanceUpdated((CustomerHolder) event);
	}
}
