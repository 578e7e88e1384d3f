/*
 * Polls the balance service every ten seconds on its own thread until interrupted. Each non-null
 * result is logged, broadcast, checked for data depletion, then kept as the service's bytes left
 * and saved.
 */
package com.sybera.customer.service;

import com.sybera.customer.api.BalanceNotification;

class BalanceFetchThread extends Thread {

	final BalanceStateService service;

	BalanceFetchThread(BalanceStateService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			// Thread.interrupted() clears the flag as it reads it. An interrupt seen here ends the
			// loop quietly, while one that lands during the sleep ends it through the catch.
			while (!Thread.interrupted()) {
				BalanceNotification balance = service.fetchBalance();
				if (balance != null) {
					com.facebook.b.a.a_2.b(BalanceStateService.TAG, "Balance state fetched! Bytes left: %s", balance.getBytesLeft());
					BalanceStateService.broadcastBalance(service, balance);
					BalanceStateService.checkDataDepleted(service, balance);
					service.bytesLeft = balance.getBytesLeft();
					service.saveBytesLeft();
				}
				Thread.sleep(10000L);
			}
		} catch (InterruptedException e) {
			com.facebook.b.a.a_2.b(BalanceStateService.TAG, "Fetch Thread interrupted!");
		}
		com.facebook.b.a.a_2.c(BalanceStateService.TAG, "Stopping balance state fetch loop.");
	}
}
