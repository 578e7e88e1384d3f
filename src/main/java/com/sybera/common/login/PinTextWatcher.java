/*
 * On each change, sets the state of the fragment's submit button by comparing the length with the
 * fragment's pinLength.
 */
package com.sybera.common.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the PIN submit button only while the field holds a full-length PIN.
 */
class PinTextWatcher implements TextWatcher {

	final EnterPinFragment owner;

	PinTextWatcher(EnterPinFragment frag) {
		this.owner = frag;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only an exact match enables the button; for example, with a pinLength of 6, both 5 and 7
		// characters disable it.
		owner.submitButton.setEnabled(s.length() == owner.pinLength);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
