/*
 * Sends a toolbar navigation click on the PIN screen to the host activity's back handling.
 */
package com.sybera.common.login;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final EnterPinFragment owner;

	BackClickListener(EnterPinFragment frag) {
		this.owner = frag;
	}

	public void onClick(View v) {
		owner.getActivity().onBackPressed();
	}
}
