package com.sybera.common.login;

/**
 * Callbacks that the host activity needs to implement to control the flow.
 */
public interface LoginCallbacks {
	/**
	 * Callback method for submitting the mobile number.
	 */
	void onMobileNumberSubmitted(String number);

	/**
	 * Callback for submitting the pin.
	 */
	void onPinSubmitted(String pin);

	/**
	 * Callback for when the user hits 'retry' after the pin is invalid.
	 */
	void onPinRetry();
}
