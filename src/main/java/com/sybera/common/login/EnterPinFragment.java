/*
 * Login screen for the PIN sent by SMS. onCreateView caps the input at pinLength, shows pinHint in
 * the sent-message label, and registers an SMS receiver whose SmsPinListener fills and submits any
 * PIN it extracts; onDestroyView unregisters it. PINs from the button or an SMS both go to
 * LoginCallbacks.onPinSubmitted. showLoginError offers OK, or a retry that clears the input.
 */
package com.sybera.common.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sybera.common.sms.SmsReceiver;
import com.facebook.b.a.a_2;
import com.facebook.R;

@SuppressLint("BadSuperClassFragment.FbFragment")
public class EnterPinFragment extends LoginBaseFragment implements View.OnClickListener {
	static final Class TAG = EnterPinFragment.class;

	EditText pinInput;

	Button submitButton;

	private TextView pinSentLabel;

	private Toolbar toolbar;

	/**
	 * Read only in onCreateView, so setPinLength must be called before the view is created to
	 * change the input limit.
	 */
	int pinLength = 6;

	private String pinHint = "###-###-###";

	private SmsReceiver smsReceiver;

	private void setupPinInput() {
		pinInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(pinLength) });
		pinInput.addTextChangedListener(new PinTextWatcher(this));
	}

	/**
	 * Synchronized null check registers the receiver at most once; unregisterSmsReceiver in onDestroyView()
	 * pairs with it. Delivery needs the RECEIVE_SMS permission.
	 */
	synchronized private void registerSmsReceiver() {
		if (smsReceiver == null) {
			smsReceiver = new SmsReceiver(new SmsPinListener(this));
			getActivity().registerReceiver(smsReceiver,
					new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
			a_2.c(TAG,
					"Registered SMS receiver.");
		}
	}

	synchronized private void unregisterSmsReceiver() {
		if (smsReceiver != null) {
			getActivity().unregisterReceiver(smsReceiver);
			smsReceiver = null;
			a_2.c(TAG,
					"Unregistered SMS receiver.");
		}
	}
	
	/**
	 * Called from SmsPinListener; it sets the text and submits straight away, so no button press
	 * is needed.
	 */
	void fillPin(String pin) {
		pinInput.setText(pin);
		callbacks.onPinSubmitted(pin);
	}

	@Override
	public void showLoginError() {
		// OK only dismisses; the negative button, through RetryClickListener, asks the host for a
		// new PIN and empties the input.
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getString(R.string.login_invalid_pin_title));
		builder.setMessage(getString(R.string.login_invalid_pin_body));
		builder.setPositiveButton(R.string.login_flow_ok_button_label,
				new DismissListener(this));
		builder.setNegativeButton(getString(R.string.login_invalid_pin_button),
				new RetryClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.login_enter_pin, container, false);
		pinInput = (EditText) result.findViewById(R.id.enter_pin_textbox);
		submitButton = (Button) result.findViewById(R.id.enter_pin_button);
		pinSentLabel = (TextView) result.findViewById(R.id.enter_pin_label_pin_sent);
		toolbar = (Toolbar) result.findViewById(R.id.enter_pin_toolbar);
		toolbar.setNavigationOnClickListener(new BackClickListener(this));
		submitButton.setOnClickListener(this);
		submitButton.setEnabled(false);
		pinSentLabel.setText(getActivity().getString(R.string.enter_pin_message_sent, pinHint));
		setupPinInput();
		registerSmsReceiver();
		return result;
	}

	@Override
	protected String getProgressMessage() {
		return getString(R.string.enter_pin_progress_dialog);
	}

	public void setPinLength(int pinLength) {
		this.pinLength = pinLength;
	}

	/**
	 * Like setPinLength, this only affects a view created afterwards, as the hint is formatted
	 * into the label once.
	 */
	public void setPinHint(String pinHint) {
		this.pinHint = pinHint;
	}

	@Override
	public void onDestroyView() {
		// Unregistering uses getActivity(), so it runs first while the fragment is still attached,
		// pairing with the registration in onCreateView.
		unregisterSmsReceiver();
		pinInput = null;
		submitButton = null;
		pinSentLabel = null;
		toolbar = null;
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {
		// Submits whatever is in the box, which the LengthFilter caps at pinLength characters.
		callbacks.onPinSubmitted(pinInput.getText().toString());
	}
}
