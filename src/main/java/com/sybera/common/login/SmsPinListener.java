/*
 * Bridges the SMS receiver to the PIN screen: each message is searched for a PIN, and when one is
 * found EnterPinFragment.fillPin fills and submits it.
 */
package com.sybera.common.login;

import com.sybera.common.sms.SmsCodeListener;
import com.sybera.common.sms.SmsReceiver;
import com.facebook.b.a.a_2;

class SmsPinListener implements SmsCodeListener {

	final EnterPinFragment owner;

	SmsPinListener(EnterPinFragment frag) {
		this.owner = frag;
	}

	public void onCodeReceived(String message) {
		String pin = SmsReceiver.extractPinCode(message);
		if (pin != null) {
			a_2.c(EnterPinFragment.TAG,
					"Got potential SMS PIN.");
			owner.fillPin(pin);
		}
	}
}
