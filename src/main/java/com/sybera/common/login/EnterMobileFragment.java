/*
 * Login screen where the user types a mobile number. Submit starts disabled, and MobileTextWatcher
 * enables it only while the text parses as a valid number for the SIM's country. A click hands the
 * raw text to the host's LoginCallbacks. onCreateView attaches the watcher before pre-filling the
 * device number, and onDestroyView drops the view references.
 */
package com.sybera.common.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sybera.common.SystemUtil;
import com.sybera.common.utils.SimCountryHelper;
import com.sybera.common.utils.XWFUIUtils;
import com.facebook.b.a.a_2;
import com.facebook.R;
import com.google.common.base.Strings;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

@SuppressLint("BadSuperClassFragment.FbFragment")
public class EnterMobileFragment extends LoginBaseFragment implements View.OnClickListener {
	private static final Class TAG = EnterMobileFragment.class;

	private EditText mobileInput;

	/**
	 * Package-visible so MobileTextWatcher can toggle it.
	 */
	Button submitButton;

	private TextView legalTermsView;

	/**
	 * Pre-fills the input with the device's number when one is available.
	 */
	private void prefillMobileNumber() {
		String phoneNumber = SystemUtil.getPhoneNumber(getActivity());
		if (!Strings.isNullOrEmpty(phoneNumber)) {
			a_2.c(TAG,
					"Auto-filling mobile number: %s", phoneNumber);
			mobileInput.setText(phoneNumber);
		}
	}

	/**
	 * The SIM country code is the default region for numbers typed without an international
	 * prefix.
	 */
	private void setupMobileInput() {
		PhoneNumberUtil accountChecker = PhoneNumberUtil
				.getInstance();
		String simCountryCode = SimCountryHelper
				.getSimCountryCode(getActivity());
		mobileInput
				.addTextChangedListener(new MobileTextWatcher(this, accountChecker,
						simCountryCode));
	}

	@Override
	public void showLoginError() {
		super.showErrorDialog(getString(R.string.login_error_invalid_mobile_title), getString(R.string.login_error_invalid_mobile_body));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.login_enter_mobile, container, false);
		mobileInput = (EditText) result.findViewById(R.id.enter_mobile_textbox);
		submitButton = (Button) result.findViewById(R.id.enter_mobile_button);
		legalTermsView = (TextView) result.findViewById(R.id.enter_mobile_legal_terms);
		// LegalTermsSource supplies the legal-terms string, and LinkMovementMethod makes its links
		// clickable.
		legalTermsView.setText(com.facebook.h.g.c.a(new LegalTermsSource(this)));
		legalTermsView.setMovementMethod(LinkMovementMethod.getInstance());
		XWFUIUtils.styleLinks(legalTermsView);
		submitButton.setOnClickListener(this);
		submitButton.setEnabled(false);
		// Watcher first, then pre-fill: setting the text fires the watcher, so a valid device
		// number enables submit at once.
		setupMobileInput();
		prefillMobileNumber();
		return result;
	}

	@Override
	protected String getProgressMessage() {
		return getString(R.string.enter_mobile_progress_dialog);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		submitButton.setOnClickListener(null);
		submitButton = null;
		mobileInput = null;
		legalTermsView = null;
	}
	
	@Override
	public void onClick(View view) {
		// Submits the text as typed; the watcher only decided whether the button is enabled and
		// did not normalise the number.
		callbacks.onMobileNumberSubmitted(mobileInput.getText().toString());
	}
}
