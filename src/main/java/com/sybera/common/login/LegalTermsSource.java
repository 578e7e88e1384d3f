/*
 * Ignores its arguments and returns the legal-terms string from the owning fragment's resources.
 */
package com.sybera.common.login;

import com.facebook.R;

class LegalTermsSource implements com.facebook.h.g.b_2 {

	final EnterMobileFragment owner;

	LegalTermsSource(EnterMobileFragment frag) {
		owner = frag;
	}

	public String a(String... args) {
		return owner.getResources().getString(R.string.enter_mobile_legal_terms);
	}
}
