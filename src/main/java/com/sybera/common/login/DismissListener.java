/*
 * Closes the invalid-PIN dialog on OK, leaving the entered PIN in place.
 */
package com.sybera.common.login;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final EnterPinFragment owner;

	DismissListener(EnterPinFragment frag) {
		this.owner = frag;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
