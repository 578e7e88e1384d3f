/*
 * Asks the host for a new PIN first, then empties the input so the next entry starts fresh.
 */
package com.sybera.common.login;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

	final EnterPinFragment owner;

	RetryClickListener(EnterPinFragment frag) {
		this.owner = frag;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.callbacks.onPinRetry();
		owner.pinInput.setText("");
	}
}
