package com.sybera.common.login;

import com.facebook.k_2;

class LegalTermsSource implements com.facebook.h.g.b_2 {

	final EnterMobileFragment owner;

	LegalTermsSource(EnterMobileFragment frag) {
		owner = frag;
	}

	/**
	 * Ignores its arguments; always returns the legal-terms string.
	 */
	public String a(String... paramVarArgs) {
		return owner.i().getString(k_2.enter_mobile_legal_terms);
	}
}
