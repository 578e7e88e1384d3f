/*
 * Enables the mobile screen's submit button only while the typed text is a valid phone number.
 */
package com.sybera.common.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

class MobileTextWatcher implements TextWatcher {

	final EnterMobileFragment owner;

	final PhoneNumberUtil accountChecker;

	final String format;

	MobileTextWatcher(EnterMobileFragment frag, PhoneNumberUtil accountChecker, String format) {
		this.owner = frag;
		this.accountChecker = accountChecker;
		this.format = format;
	}

	/**
	 * Runs on every edit, including programmatic setText. format is the default region for numbers
	 * without a country prefix, and text that fails to parse, such as letters only, leaves the
	 * button disabled.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean validMobile = false;
		try {
			Phonenumber.PhoneNumber od = accountChecker
					.parse(s.toString(), format);
			validMobile = accountChecker
					.isValidNumber(od);
		} catch (NumberParseException e) {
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
