package com.sybera.common.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.facebook.x.x;

class MobileTextWatcher implements TextWatcher {

	final EnterMobileFragment owner;

	final com.facebook.x.n accountChecker;

	final String format;

	MobileTextWatcher(EnterMobileFragment frag, com.facebook.x.n accountChecker, String format) {
		this.owner = frag;
		this.accountChecker = accountChecker;
		this.format = format;
	}

	/**
	 * Runs on every edit. The submit button is enabled only when the text parses and passes the
	 * check; a parse exception leaves it disabled.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean validMobile = false;
		try {
			x od = accountChecker
					.a(s.toString(), format);
			validMobile = accountChecker
					.b(od);
		} catch (com.facebook.x.c e) {
		}
		owner.submitButton
				.setEnabled(validMobile);
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
