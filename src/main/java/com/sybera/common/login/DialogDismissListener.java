/*
 * Closes the dialog when its button is clicked; used for the OK button of LoginBaseFragment's
 * error dialogs.
 */
package com.sybera.common.login;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final LoginBaseFragment owner;

	DialogDismissListener(LoginBaseFragment baseFragment) {
		this.owner = baseFragment;
	}

	public void onClick(DialogInterface dialog, int button) {
		dialog.dismiss();
	}
}
